/*
 * Base fragment that inflates getLayoutId in onCreateView, fetches the Bluetooth adapter and binds
 * ButterKnife views to that root. onViewCreated then tints the scroll view's edge glow, calls
 * initViews and then the afterViewsInitialized hook. EventBus registration spans onCreate to
 * onDestroy, while bound views and recorded HTTP subscribers live from onCreateView to
 * onDestroyView. In onDestroyView the subscribers are cancelled and the views are unbound.
 */
package com.welnolor.bms.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnolor.bms.R;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.EdgeEffectUtil;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private Unbinder unbinder;
    private ScrollView scrollView;
    private List<HttpSubscriber> subscribers;
    /**
     * Read from the hosting activity's BluetoothManager on each onCreateView, so the fragment must
     * be attached by then.
     */
    protected BluetoothAdapter bluetoothAdapter;


    public void addSubscriber(HttpSubscriber subscriber) {
        if (subscribers == null) {
            subscribers = new ArrayList<>();
        }
        subscribers.add(subscriber);
    }

    /** * onViewCreated中initViews之后触发 */
    protected void afterViewsInitialized() {

    }

    /**
     * Unlike the activity helpers, this sets no schedulers; the observable runs on whatever
     * schedulers it already has.
     */
    protected void subscribe(Observable observable,HttpSubscriber subscriber) {
        observable.subscribe(subscriber);
        addSubscriber(subscriber);
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public void unsubscribeAll() {
        if (subscribers != null && subscribers.size() > 0) {
            for (int i = 0; i < subscribers.size(); i++) {
                // Skips subscribers that already completed or were cancelled.
                if (!subscribers.get(i).isUnsubscribed()) {
                    subscribers.get(i).unsubscribe();
                    // After cancelling, each subscriber still gets onError with the message 请求取消,
                    // so its error handling runs for the cancelled request.
                    subscribers.get(i).onError(new Throwable("请求取消"));

                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);

        bluetoothAdapter = ((BluetoothManager)getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bound against rootView, so onDestroyView can unbind these fields.
        unbinder = ButterKnife.bind(this, rootView);

        // Looked up in the fresh root; onViewCreated applies the glow color only if the layout has
        // my_scroll.
        scrollView = (ScrollView) rootView.findViewById(R.id.my_scroll);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the views are released, while callbacks could still reach
        // them.
        unsubscribeAll();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scrollView != null) {
            LogUtils.logDefault("myScroll 不是null");
            EdgeEffectUtil.setScrollViewGlowColor(scrollView);
        }

        // initViews runs after binding, and afterViewsInitialized runs after it.
        initViews();
        afterViewsInitialized();
    }
}
