/*
 * Shows a titled, optionally required list of members as tiles in a FlowLayout, with + tiles for
 * adding while editable. refreshItems rebuilds all tiles from photoList whenever the list,
 * editable or multipleAdd changes. Picking goes through PickUserListActivity: a + tile posts the
 * whole list as a sticky EventBus event and asks for a multi-choice pick at its insertIndex.
 * Tapping an editable member tile instead records selectedIndex and posts just that member for a
 * single-choice pick, which replacePhoto then applies at that slot. Members whose ids are in
 * immutableIds get no pick action.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.ui.activity.PickUserListActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;

public class ApproveUserListView extends RelativeLayout implements View.OnClickListener {

    private final Context context;
    private TextView titleView;
    private FlowLayout flowLayout;
    private TextView mustLeftView;
    private TextView notSetView;
    private TextView mustRightView;
    /**
     * Required-marker state; mustPosition 1 puts the marker on the left, and any other value puts
     * it on the right.
     */
    private boolean must = false;
    private int mustPosition;
    /**
     * photoType goes with the + tile's multi-choice request, photoExchangeType with the
     * single-member replace request.
     */
    private String photoType;
    private String photoExchangeType;

    private ArrayList<ReinmbursementPhotoViewBean> photoList = new ArrayList<>();
    private boolean editable = false;
    private boolean multipleAdd = true;
    private String userType = "reimbursement";
    /**
     * Index of the member being replaced; set when a member tile starts a pick and read by
     * replacePhoto, starting at 0.
     */
    private int selectedIndex = 0;

    /**
     * Ids whose tiles cannot start a replace pick; the list is also passed to the picker.
     */
    private ArrayList<String> immutableIds = new ArrayList<>();

    public ApproveUserListView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public ApproveUserListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApproveUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_approve_user_list, this, true);
        titleView = findViewById(R.id.tv_title);
        flowLayout = findViewById(R.id.flowLayout);
        mustLeftView = findViewById(R.id.tv_must_left);
        notSetView = findViewById(R.id.tv_not_set);
        mustRightView = findViewById(R.id.tv_must_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApproveUserListView);
        String title = typedArray.getString(R.styleable.ApproveUserListView_titleText);
        editable = typedArray.getBoolean(R.styleable.ApproveUserListView_editable, false);
        // 是否必填
        must = typedArray.getBoolean(R.styleable.ApproveUserListView_must, false);
        // 必填标记在左边还是右边
        mustPosition = typedArray.getInt(R.styleable.ApproveUserListView_mustPosition, 1);

        typedArray.recycle();


        titleView.setText(title);
        updateMustView();
    }

    /**
     * 根据成员列表刷新view
     */
    private void refreshItems() {
        // Tiles are rebuilt from scratch each time, so view ids and insert indexes match current
        // list positions.
        flowLayout.removeAllViews();
        for (int i = 0; i < photoList.size(); i++) {
            // With editable and multipleAdd, a + tile precedes every member, so a pick can be
            // inserted before any position; two members give +, A, +, B, + once the trailing + is
            // added.
            if (editable && multipleAdd) {
                setAddView(i);
            }
            final String id = photoList.get(i).getId();
            final boolean canPick = !immutableIds.contains(id);
            // A member tile gets the pick action only when the view is editable and its id isn't
            // locked; the third flag is true only when not editable and only for tiles before the
            // last.
            final ItemReinmbursementPhotoView photoView = new ItemReinmbursementPhotoView(context, editable && canPick, !editable && i < photoList.size() - 1, photoList.get(i));
            // The view id holds the list index, which the callbacks use to find this member.
            photoView.setId(i);
            photoView.setUserId(id);
            photoView.setOnImageClickListener(new CustomLayoutInterface.OnItemReinmbursementPhotoClickListener() {
                @Override
                public void onReimbursementPhotoClick(View view) {
                    // getId returns an int, so this removes by index, not by object.
                    photoList.remove(photoView.getId());
                    refreshItems();
                }

                @Override
                public void onReimbursementPhotoDelete(View view) {
                    if (editable && canPick) {
                        // selectedIndex is set before the picker opens so that replacePhoto later
                        // knows which slot to fill.
                        selectedIndex = photoView.getId();
                        ArrayList<ReinmbursementPhotoViewBean> singleMember = new ArrayList<>();
                        singleMember.add(photoList.get(photoView.getId()));
                        EventBus.getDefault().postSticky(singleMember, "ReinmbursementMember");
                        Intent intent = new Intent(ApproveUserListView.this.context, PickUserListActivity.class);
                        intent.putExtra("photoType", photoExchangeType);
                        intent.putExtra("userType", userType);
                        intent.putExtra("isMoreChoose", false);
                        intent.putStringArrayListExtra("immutableIds", immutableIds);
                        BaseActivity.launchIntent(intent);
                    }
                }
            });
            flowLayout.addView(photoView);
        }
        // A trailing + tile is added whenever editable, even if multipleAdd is false, with
        // insertIndex equal to the list size, meaning append.
        if (editable) {
            setAddView(photoList.size());
        }
    }

    /**
     * 刷新必填栏显示状态
     */
    private void updateMustView() {
        if (must) {
            if (mustPosition == 1) {
                //必填，位置左边
                mustLeftView.setVisibility(View.VISIBLE);
                mustRightView.setVisibility(View.INVISIBLE);
            } else {
                //必填，位置右边
                mustLeftView.setVisibility(View.INVISIBLE);
                mustRightView.setVisibility(View.VISIBLE);
            }
        } else {
            //非必填
            mustLeftView.setVisibility(INVISIBLE);
            mustRightView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 添加“添加”键view
     * @param insertIndex 新成员插入的位置
     */
    private void setAddView(final int insertIndex) {
        // An add tile has no bean and both flags false; only its second callback does anything.
        final ItemReinmbursementPhotoView photoView = new ItemReinmbursementPhotoView(context, false, false, null);
        photoView.setTag(photoList.size());
        photoView.setOnImageClickListener(new CustomLayoutInterface.OnItemReinmbursementPhotoClickListener() {
            @Override
            public void onReimbursementPhotoClick(View view) {
            }

            @Override
            public void onReimbursementPhotoDelete(View view) {
                // The whole current list is posted so the picker can show the members already
                // chosen.
                EventBus.getDefault().postSticky(photoList, "ReinmbursementMember");
                Intent intent = new Intent(context, PickUserListActivity.class);
                intent.putExtra("photoType", photoType);
                intent.putExtra("userType", userType);
                intent.putExtra("isMoreChoose", true);
                intent.putExtra("insertIndex", insertIndex);
                intent.putStringArrayListExtra("immutableIds", immutableIds);
                BaseActivity.launchIntent(intent);
            }
        });
        flowLayout.addView(photoView);
    }

    /**
     * 获取成员列表   Get方法
     *
     * @return photoList
     */
    public ArrayList<ReinmbursementPhotoViewBean> getPhotoList() {
        return photoList;
    }

    /**
     * 用选中的成员替换当前选中位置的成员，若已在列表中则交换位置
     *
     * @param singlePhoto 选中的成员
     */
    public void replacePhoto(ReinmbursementPhotoViewBean singlePhoto) {
        // Member at the slot being replaced; it moves to the picked member's old slot when the
        // picked member is already in the list.
        ReinmbursementPhotoViewBean requestPhoto = photoList.get(selectedIndex);
        // indexOf relies on the bean's equals: with [A, B, C], selectedIndex 0 and C picked,
        // photoIndex is 2 and the list becomes [C, B, A]; a pick not in the list just overwrites
        // slot 0.
        int photoIndex = photoList.indexOf(singlePhoto);
        if(photoIndex == selectedIndex){
            return;
        }
        if(photoIndex == -1) {
            photoList.set(selectedIndex, singlePhoto);
        } else {
            photoList.set(photoIndex, requestPhoto);
            photoList.set(selectedIndex, singlePhoto);
        }
        refreshItems();
    }

    /**
     * 是否可编辑
     *
     * @return 可编辑返回true
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * @param photoListnew 新的成员列表
     * @param photoType    成员列表类型
     */
    public void setPhotoList(ArrayList<ReinmbursementPhotoViewBean> photoListnew, String photoType) {
        this.photoType = photoType;
        // The caller's list is kept rather than copied, so later removals and replacements change
        // it too.
        photoList = photoListnew;
        refreshItems();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        LogUtils.logDefault("点击View : " + v);
    }

    /**
     * 设置是否可以编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        refreshItems();
    }

    /**
     * 设置不可修改的人员列表
     *
     * @param ids
     */
    public void setImmutableIds(List<String> ids) {
        // The ids are copied but no refresh happens here, so they take effect on the next
        // refreshItems; set them before setPhotoList or setEditable.
        immutableIds = new ArrayList<>(ids);
    }

    /**
     * 设置是否可多选添加
     * @param multipleAdd
     */
    public void setMultipleAdd(boolean multipleAdd) {
        this.multipleAdd = multipleAdd;
        refreshItems();
    }

    /**
     * 必填
     * @param must
     */
    public void setMust(boolean must) {
        this.must = must;
        updateMustView();
    }

    /**
     * 必填位置
     * @param mustPosition
     */
    public void setMustPosition(int mustPosition) {
        this.mustPosition = mustPosition;
        updateMustView();
    }

    /**
     * 必填视图
     * @param visitable
     */
    public void setMustView(boolean visitable) {
        // Shows or hides the marker like updateMustView but from the argument only; the must field
        // is left unchanged.
        if (visitable) {
            if (mustPosition == 1) {
                //必填，位置左边
                mustLeftView.setVisibility(View.VISIBLE);
                mustRightView.setVisibility(View.INVISIBLE);
            } else {
                //必填，位置右边
                mustLeftView.setVisibility(View.INVISIBLE);
                mustRightView.setVisibility(View.VISIBLE);
            }
        } else {
            //非必填
            mustLeftView.setVisibility(INVISIBLE);
            mustRightView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 此处的photoType是用于请求人员列表页面获取存放type的照片列表
     * @param photoType
     */
    public void setPhotoExchangeType(String photoType) {
        // Read only by the single-member replace request.
        photoExchangeType = photoType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
