/*
 * Builds a custom dislike dialog for an ad: a list of three fixed feedback reasons, a wrapping
 * grid of five report tags, and a personalization prompt link read from the given DislikeInfo. The
 * constructor fills both lists and reads the prompt, and then onCreate binds them to views in the
 * layout that getLayoutId names. Tapping a list row dismisses the dialog and passes the tapped
 * FilterWord to OnDislikeItemClick. Tapping a tag dismisses it and fires OnFlexClick without
 * saying which tag. Both callbacks are optional and are read only at tap time, so they may be set
 * any time before the user taps.
 */
package com.jx.jzscreenx.other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jx.jzscreenx.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo mDislikeInfo;
    /**
     * Reasons for the list rows, built locally by initData and not taken from the DislikeInfo's
     * own filter words.
     */
    final List<FilterWord> mList;
    final PersonalizationPrompt mPersonalizationPrompt;
    /**
     * Tag labels for the flexbox grid, shown by FlexAdapter in index order.
     */
    final List<String> flexList;
    private Context context;
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnFlexClick onFlexClick;
    private RecyclerView rv_dislike;
    private FlexAdapter flexAdapter;

    /**
     * dislikeInfo must be non-null because getPersonalizationPrompt is called on it here. The
     * prompt is only dereferenced in onCreate, so a null prompt fails when the dialog is shown.
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.context = context;
        mDislikeInfo = dislikeInfo;
        mList = initData();
        mPersonalizationPrompt = dislikeInfo.getPersonalizationPrompt();
        this.flexList = getFlexList();
    }

    public void setOnDislikeItemClick(OnDislikeItemClick itemClick) {
        mOnDislikeItemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds.
        TTDislikeListView mListView = findViewById(R.id.lv_dislike_custom);
        mListView.setAdapter(new MyDislikeAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the callback means the dialog closes even if the callback
                // throws.
                DislikeDialog.this.dismiss();
                if (mOnDislikeItemClick != null) {
                    FilterWord filterWord = null;
                    // Any failure in the lookup or cast is swallowed and leaves filterWord null,
                    // so the callback must accept null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    mOnDislikeItemClick.onItemClick(filterWord);
                }
            }
        });

        TextView tvPersonalizePrompt = findViewById(R.id.tv_personalize_prompt);
        // A null prompt from the DislikeInfo would throw here.
        tvPersonalizePrompt.setText(mPersonalizationPrompt.getName());
        tvPersonalizePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPersonalizePromptActivity();
            }
        });
        rv_dislike = findViewById(R.id.dislike_list);
        flexAdapter = new FlexAdapter();
        rv_dislike.setAdapter(flexAdapter);
        // Row direction with wrapping lays the tags out left to right, aligned to the start, and
        // starts a new line when the next tag no longer fits.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_dislike.setLayoutManager(flexboxLayoutManager);
    }

    /**
     * All three reasons start unselected and share the id "7:1", so only their names tell them
     * apart.
     */
    private List<FilterWord> initData() {
        List<FilterWord> mList = new ArrayList<>();

        FilterWord word1 = new FilterWord();
        word1.setId("7:1");
        word1.setName("无法关闭");
        word1.setIsSelected(false);
        mList.add(word1);

        FilterWord word2 = new FilterWord();
        word2.setId("7:1");
        word2.setName("内容无法正常展示（卡顿、黑白屏）");
        word2.setIsSelected(false);
        mList.add(word2);

        FilterWord word3 = new FilterWord();
        word3.setId("7:1");
        word3.setName("不感兴趣");
        word3.setIsSelected(false);
        mList.add(word3);

        return mList;
    }

    private List<String> getFlexList() {
        List<String> mList = new ArrayList<>();

        mList.add("违法违规");
        mList.add("诱导点击");
        mList.add("疑似抄袭");
        mList.add("虚假欺诈");
        mList.add("低俗色情");

        return mList;
    }

    public void setOnFlexClick(OnFlexClick onFlexClick) {
        this.onFlexClick = onFlexClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * filterWord can be null when the row lookup failed.
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * Takes no argument, so the receiver cannot tell which tag was tapped.
     */
    public interface OnFlexClick {
        void onClick();
    }

    /**
     * Adapts mList, inflating one item_dislike row per reason and showing its name in word_name.
     */
    class MyDislikeAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private int mResource;

        public MyDislikeAdapter() {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mResource = R.layout.item_dislike;
        }

        @Override
        public int getCount() {
            // mList is final and set in the constructor, so in practice this returns 3.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            // Each call inflates a fresh row.
            rowView = mInflater.inflate(mResource, parent, false);

            TextView txView = rowView.findViewById(R.id.word_name);
            // The cast holds because mList only ever contains FilterWord objects.
            txView.setText(((FilterWord) getItem(position)).getName());
            notifyDataSetChanged();
            return rowView;
        }
    }

    /**
     * Adapts flexList, creating one item_dislike_why view per tag and making every tag close the
     * dialog.
     */
    class FlexAdapter extends RecyclerView.Adapter<FlexAdapter.FlexViewHolder> {

        @NonNull
        @Override
        public FlexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dislike_why, parent, false);
            return new FlexViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FlexViewHolder holder, int position) {
            holder.tvWhy.setText(flexList.get(position));
            // Each bind sets a new listener, so a recycled holder never keeps an old one. The
            // listener ignores position, so every tag acts the same.
            holder.tvWhy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DislikeDialog.this.dismiss();
                    if (onFlexClick != null) {
                        onFlexClick.onClick();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // flexList is final and filled by getFlexList, so this is always 5.
            return flexList.size();
        }

        class FlexViewHolder extends RecyclerView.ViewHolder {

            TextView tvWhy;

            public FlexViewHolder(@NonNull View itemView) {
                super(itemView);
                this.tvWhy = itemView.findViewById(R.id.tv_why);
            }
        }
    }

}
