/*
 * Shows and edits the memo of one client, whose id comes from the fragment arguments. Each start
 * requests the memo. A success fills the editor and its last-editor and creation-time labels
 * through showMemo, then installs an OperationBarFragment in the mome_operation container. The bar
 * offers memo_new when no memo exists and edit otherwise, and its clicks swap its items between
 * the view, editing and new sets and enable the editor. Saving sends memoId, clientId and the
 * text, then shows the returned memo through showMemo again.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetMomeEditInfo;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MemoFragment extends BaseFragment {
    /**
     * Id of the memo shown last. It is null until showMemo receives a memo, so a save started from
     * memo_new sends no id.
     */
    private String memoId;
    private String lastEditorName;
    private String createdAt;
    private OperationBarFragment operationBar;
    /**
     * One-item operation lists for the bar, rebuilt on each initOperationBar: viewItems holds
     * edit, editingItems holds memo_save and newItems holds memo_new.
     */
    private List<String> viewItems;
    private List<String> editingItems;
    private List<String> newItems;
    @BindView(R.id.mome_edit)
    EditText momeEdit;
    @BindView(R.id.mome_editer)
    TextView momeEditer;
    @BindView(R.id.mome_creat_at)
    TextView momeCreatAt;
    @BindView(R.id.mome_operation)
    FrameLayout momeOperation;
    @BindView(R.id.memo_no_haveb_ackground)
    ImageView memoNoHavebAckground;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    /**
     * Read from the arguments on every start, so each instance keeps its own client.
     */
    private String clientId;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memo;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getArguments must be non-null; newInstance supplies a bundle that holds clientId.
        clientId = getArguments().getString("clientId");
        loadMemo();
    }

    private void loadMemo() {
        LogUtils.logError("", "MemoFragment====>>>>>>>>>" + "  getData()"+clientId);
        this.subscribe(ObjectRequest.getInstance().getMomeEdit(clientId), new HttpSubscriber<PackResponse<GetMomeEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientMemo: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetMomeEditInfo> clientMemoPackResponse) {
                LogUtils.logError("", "请求成功 getClientMemo: "  + clientMemoPackResponse.getData());
                // Only code 200 is handled, and any other code changes nothing on screen here.
                switch (clientMemoPackResponse.getCode()) {
                    case "200":
                        showMemo(clientMemoPackResponse.getData(), false);
                        initOperationBar(clientMemoPackResponse.getData());
                        break;
                }
            }
        });
    }


    /**
     * Adds clientId to the caller's bundle before attaching it, so arguments must be non-null and
     * the caller's bundle is changed too.
     */
    public static Fragment newInstance(Bundle arguments, String clientId) {
        arguments.putString("clientId", clientId);
        Fragment fragment = new MemoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initOperationBar(GetMomeEditInfo data) {
        LogUtils.logError("", "initOperationbar==============>>>>>>>>>>>>>>"  );
        // Each successful load, which happens on every start, replaces whatever bar is in
        // mome_operation with a new one.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        viewItems = new ArrayList<>();
        editingItems = new ArrayList<>();
        newItems = new ArrayList<>();
        viewItems.add("edit");
        editingItems.add("memo_save");
        newItems.add("memo_new");
        // A null memo gets the memo_new bar, and any returned memo gets the edit bar.
        if (data == null) {
            operationBar = new OperationBarFragment(newItems);
        } else {
            operationBar = new OperationBarFragment(viewItems);
        }

        ft.replace(R.id.mome_operation, operationBar);
        LogUtils.logError("", " === null   add");
        ft.commitAllowingStateLoss();

        // commitAllowingStateLoss only schedules the replace, so the listener is in place before
        // the bar is attached.
        operationBar.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int postion, String operation) {
                LogUtils.logDefault("点击 : " + operation);
                // The case labels must match the strings placed in the three lists, or a click
                // falls through to default and does nothing.
                switch (operation) {
                    case "edit":
                        // Enables and focuses the editor, opens the keyboard and swaps the bar to
                        // the save item.
                        momeEdit.setEnabled(true);
                        momeEdit.setFocusable(true);//设置输入框可聚集
                        momeEdit.setFocusableInTouchMode(true);//设置触摸聚焦
                        momeEdit.findFocus();//请求焦点
                        momeEdit.requestFocus();//获取焦点
                        InputMethodUtil.showKeyboardIfHidden();
                        operationBar.setData(editingItems);
                        break;
                    case "memo_save":
                        // Leaves edit mode and puts the edit item back before the request is sent,
                        // so the bar shows edit even if the save fails.
                        momeEdit.clearFocus();
                        momeEdit.setFocusable(false);//失去焦点
                        operationBar.setData(viewItems);
                        String memoStr = momeEdit.getText().toString();
                        LogUtils.logDefault("点击 : " + memoStr);
                        if (memoStr != null) {
                            saveMemo(memoStr);
                        } else {
                            ToastUtils.showShortToast("请输入内容");
                        }
                        break;

                    // Same as edit, but it also hides the placeholder image and the editor and
                    // time labels, and shows the scroll area holding the editor.
                    case "memo_new":
                        momeEdit.setEnabled(true);
                        momeEdit.setFocusable(true);//设置输入框可聚集
                        momeEdit.setFocusableInTouchMode(true);//设置触摸聚焦
                        momeEdit.findFocus();//请求焦点
                        momeEdit.requestFocus();//获取焦点
                        InputMethodUtil.showKeyboardIfHidden();
                        operationBar.setData(editingItems);
                        memoNoHavebAckground.setVisibility(View.GONE);
                        momeEditer.setVisibility(View.GONE);
                        momeCreatAt.setVisibility(View.GONE);
                        myScroll.setVisibility(View.VISIBLE);
                        break;


                    default:

                        break;
                }
            }
        });
    }

    /**
     * Posts the text with the current memoId and clientId. Unlike the subscriber in loadMemo, this
     * one is given the activity.
     */
    private void saveMemo(String memoStr) {
        LogUtils.logDefault("保存 : " + memoStr);

        this.subscribe(ObjectRequest.getInstance().getMomeEditWithType(memoId,clientId,memoStr), new HttpSubscriber<PackResponse<GetMomeEditInfo>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientMemo: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetMomeEditInfo> clientMemoPackResponse) {
                switch (clientMemoPackResponse.getCode()) {
                    case "200":
                        // On success the returned memo is shown again, which updates memoId and
                        // the labels; the bar is not rebuilt.
                        showMemo(clientMemoPackResponse.getData(), true);
                        break;
                }
            }
        });
    }

    /**
     * A null memo hides the labels and the scroll area and shows the placeholder image. Otherwise
     * the editor text, memoId and labels are filled from data.
     */
    private void showMemo(GetMomeEditInfo data, Boolean save) {
        if (data == null) {
            momeEditer.setVisibility(View.GONE);
            momeCreatAt.setVisibility(View.GONE);
            myScroll.setVisibility(View.GONE);
            memoNoHavebAckground.setVisibility(View.VISIBLE);
        } else {
            memoNoHavebAckground.setVisibility(View.GONE);
            myScroll.setVisibility(View.VISIBLE);
            memoId = data.getId();
            momeEdit.setText(data.getMemo());
            // The last editor comes from createdBy when it has a non-empty name. Otherwise the
            // active user's name is used, and in that branch the label's visibility is left as it
            // was.
            if (data.getCreatedBy()!=null&&!TextUtils.isEmpty(data.getCreatedBy().getName())) {

                momeEditer.setVisibility(View.VISIBLE);
                momeEditer.setText(ResourcesUtils.getStringWithArgs(R.string.last_editor_replace, data.getCreatedBy().getName()));
                lastEditorName = data.getCreatedBy().getName();
            } else {
                User activeUser = MyController.basicData.getActiveUser();
                if (activeUser != null) {
                    momeEditer.setText(ResourcesUtils.getStringWithArgs(R.string.last_editor_replace, activeUser.getName()));
                } else {
                    momeEditer.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(data.getCreated_at())) {

                momeCreatAt.setVisibility(View.VISIBLE);
                // The shown time and the stored createdAt both use the value
                // StringUtils.truncateTo16 returns for created_at.
                momeCreatAt.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(data.getCreated_at())));
                createdAt = StringUtils.truncateTo16(data.getCreated_at());
            } else {
                momeCreatAt.setVisibility(View.GONE);
            }


        }
    }
}
