/*
 * Finds DNS-SD services of one fixed type on the local network and resolves them one at a time,
 * passing each result or loss to a subclass. Callers run initializeNsd() to build the shared
 * resolve listener, then discoverServices() to start a search with a fresh discovery listener, and
 * stopDiscovery() to end it. A found service either starts a resolve at once or waits in a queue,
 * and each resolve outcome pulls the next one; an atomic flag marks that a resolve is in progress.
 * Resolved services are kept in a list, and a lost service is removed by name from both the queue
 * and the list.
 */
package com.jx.jzscreenx;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NsdHelper {

    private static final String TAG = "NsdHelper";
    /**
     * Fetched once in the constructor; the calls that start discovery or a resolve check it for
     * null first.
     */
    private final NsdManager nsdManager;
    /**
     * Replaced on each discoverServices() call and set to null by stopDiscovery(), which does
     * nothing while it is null.
     */
    private NsdManager.DiscoveryListener discoveryListener;
    /**
     * Built by initializeNsd() and reused for every resolve; the queue and the busy flag make
     * resolves go through it one after another.
     */
    private NsdManager.ResolveListener resolveListener;
    // 定义常量，用于标识要发现的服务类型
    private static final String SERVICE_TYPE = "_jxmirror._tcp";
    // 标记是否有解析任务正在执行
    private final AtomicBoolean resolveListenerBusy = new AtomicBoolean(false);
    // 存储待解析的服务信息的队列
    private final ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();
    // 存储已解析的服务信息的列表
    private final List<NsdServiceInfo> resolvedNsdServices = Collections.synchronizedList(new ArrayList<>());


    /**
     * The context is used only to get the system NSD service and is not kept.
     */
    public NsdHelper(Context context) {
        // 获取 NsdManager 服务
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    // 初始化网络服务发现和解析
    public void initializeNsd() {
        // 初始化 ResolveListener
        initResolveListener();
    }

    // 初始化 DiscoveryListener，此监听器被通知本地服务发现事件
    private void initDiscoveryListener() {
        // A new listener is made on each call, so the listener handed to discoverServices is the
        // same one stopDiscovery later passes to stopServiceDiscovery.
        discoveryListener = new NsdManager.DiscoveryListener() {

            // 当发生无法启动服务发现的极度错误时调用
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.d(TAG, "查找失败 onStartDiscoveryFailed: ");
                // Clears discoveryListener, so later stopDiscovery calls do nothing. The system has
                // already dropped this listener, so the stop inside throws and is caught there.
                stopDiscovery();
            }
            // 当发生无法停止服务发现的极度错误时调用
            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                // 停止发现服务（系统已注销此监听器，再次停止会抛出异常）
                try {
                    nsdManager.stopServiceDiscovery(this);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "结束查找 onStopDiscoveryFailed: ");
            }
            // 开始发现服务时调用
            @Override
            public void onDiscoveryStarted(String serviceType) {
                Log.d(TAG, "开始查找 onDiscoveryStarted: "+serviceType);
            }
            // 当服务发现已成功停止时调用
            @Override
            public void onDiscoveryStopped(String serviceType) {
                Log.d(TAG, "结束查找 onDiscoveryStopped: ");
            }
            // 当服务被发现时调用
            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "查找到设备 onServiceFound: ");
                // 服务被发现时调用。服务不会立即开始解决.
                Log.d(TAG, "Service discovery success" + serviceInfo.getServiceName());
                // Only the caller that switches the flag from false to true resolves immediately.
                // While the flag stays true, later finds wait in the queue. Example: A and B are
                // found in turn; A resolves at once, B is queued and is resolved from
                // resolveNextInQueue after A succeeds or fails.
                if (!resolveListenerBusy.compareAndSet(false, true)) {
                    // 如果解析队列忙，将服务添加到队列中等待解析
                    pendingNsdServices.add(serviceInfo);
                } else {
                    // 如果解析队列不忙，直接解析服务
                    if (nsdManager != null) {
                        nsdManager.resolveService(serviceInfo, resolveListener);
                    }
                }
            }
            // 当服务不再可用时调用
            @Override
            public void onServiceLost(NsdServiceInfo service) {
                Log.d(TAG, "设备丢失 onServiceLost: "+service);
                // 当服务不再可用时调用.
                // 移除待解析队列中的服务
                Iterator<NsdServiceInfo> pendingIterator = pendingNsdServices.iterator();
                while (pendingIterator.hasNext()) {
                    // Matching uses the service name only, so every queued entry with that name is
                    // dropped.
                    if (pendingIterator.next().getServiceName().equals(service.getServiceName())) {
                        pendingIterator.remove();
                    }
                }
                // 移除已解析列表中的服务
                synchronized (resolvedNsdServices) {
                    // Iterating a synchronized list requires holding its lock, which the enclosing
                    // block takes, so an add from onServiceResolved cannot interleave with the
                    // removal.
                    Iterator<NsdServiceInfo> resolvedIterator = resolvedNsdServices.iterator();
                    while (resolvedIterator.hasNext()) {
                        if (resolvedIterator.next().getServiceName().equals(service.getServiceName())) {
                            resolvedIterator.remove();
                        }
                    }
                }
                // 通知接口方法
                onNsdServiceLost(service);
            }
        };
    }

    // 初始化 ResolveListener，这些侦听器被调用以响应解析请求的结果
    private void initResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            // The failed service is neither retried nor queued again; the chain simply moves on.
            @Override
            public void onResolveFailed(NsdServiceInfo service, int errorCode) {
                // 当解析失败时调用
                // 这种失败可能发生在各种原因的地方，例如服务名称不再可用或下层命名系统指示该操作异常
                // 解析队列中的下一个服务
                resolveNextInQueue();
            }
            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // 当解析成功时调用
                // 即使服务已被解析，它也可能随时更改端口号或主机名。在建立连接之前，请密切注意每个成功的服务分辨率.
                resolvedNsdServices.add(serviceInfo);
                // The subclass is told only after the service is already in resolvedNsdServices,
                // and before the next queued service starts resolving. The service is appended
                // without a duplicate check.
                onNsdServiceResolved(serviceInfo);
                resolveNextInQueue();
            }
        };
    }
    // 获取NsdManager以执行服务发现
    public void discoverServices() {
        // Requires initializeNsd() to have run first, because found services are handed to
        // resolveListener.
        initDiscoveryListener();
        // 获取NsdManager以执行服务发现
        if (nsdManager != null) {
            nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        }
    }


    // 停止服务发现
    public void stopDiscovery() {
        // Skips when no discovery was started or it has already been stopped.
        if ((discoveryListener != null) && (nsdManager != null)) {
            try {
                Log.d(TAG, "startFailedStop: 尝试关闭发现管理器");
                // A listener the system has already dropped throws here; discoveryListener is
                // cleared all the same.
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                Log.d(TAG, "startFailedStop: 结束关闭发现管理器");
            }
            Log.d(TAG, "stopDiscovery: *****************************");
            // Cleared whether or not the stop call threw, so a second stopDiscovery() does
            // nothing.
            discoveryListener = null;
        }
    }


    // 服务丢失时调用
    protected abstract void onNsdServiceLost(NsdServiceInfo nsdServiceInfo);
    // 服务解析成功时调用
    protected abstract void onNsdServiceResolved(NsdServiceInfo nsdServiceInfo);

    // 如果有待解析的服务，解析队列中的下一个服务，否则设置解析队列为空闲状态
    private void resolveNextInQueue() {

        // Handing the next entry to the same listener leaves the busy flag true, so the chain
        // continues without releasing the flag until the queue is empty.
        NsdServiceInfo nextNsdService = pendingNsdServices.poll();
        if (nextNsdService != null) {
            // 如果有待解析的服务，解析队列中的下一个服务
            if (nsdManager != null) {
                nsdManager.resolveService(nextNsdService, resolveListener);
            }
        } else {
            // 如果没有待解析的服务，设置解析队列为空闲状态
            resolveListenerBusy.set(false);
        }

    }
}
