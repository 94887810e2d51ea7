/*
 * Lists Wi-Fi entries by name in a RecyclerView and reports the position of a tapped row to a
 * listener. The adapter keeps the reference given to setAdapterList and reads it on every bind and
 * count, so that list must be set before the RecyclerView lays out.
 */
package com.jx.jzscreenx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.jx.jzscreenx.bean.WifiBean;

import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiViewHolder> {
    private Context context;
    private List<WifiBean> adapterList;

    private WifiConnectListener wifiConnectListener;

    public interface WifiConnectListener{
        void connectWifi(int pos);
    }

    public WifiAdapter(Context context) {
        this.context=context;
    }

    /**
     * Only stores the reference; nothing is refreshed here.
     */
    public void setAdapterList(List<WifiBean> adapterList){
        this.adapterList=adapterList;
    }

    public void setWifiConnectListener(WifiConnectListener wifiConnectListener) {
        this.wifiConnectListener = wifiConnectListener;
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_wifi,parent,false);
        return new WifiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, int position) {
        holder.wifiName.setText(adapterList.get(position).getWifiName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it stays right after rows
                // move; during a layout change it can be RecyclerView.NO_POSITION (-1).
                wifiConnectListener.connectWifi(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a list set by setAdapterList before the first layout.
        return adapterList.size();
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder{
        TextView wifiName;
        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            wifiName=itemView.findViewById(R.id.item_wifi_name);
        }
    }
}
