/*
 * Shows a titled, wrapping row of entries built from ReinmbursementPhotoViewBean items, plus an
 * optional trailing picker item. XML attributes read in initView set the title, editability,
 * required-marker placement, hiding of all but the last entry, and single or multiple choice.
 * setPhotos rebuilds the children and keeps the caller's list itself as photoBeans, so tapping an
 * entry removes its bean from that list. The picker item posts photoBeans as a sticky EventBus
 * event and then opens PickUserListActivity.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.ui.activity.PickUserListActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;

public class ReinmbursementPhotoView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private FlowLayout photoFlowLayout;
    private LinearLayout imageLayout;
    private TextView mustView;
    private TextView notSetView;
    private TextView mustRightView;

    private Context context;
    private Boolean editable;
    private Boolean hideLast;
    private Boolean mustRequired;
    private Boolean moreChoose;
    /**
     * A value of 1 shows the marker in mustView; any other value uses mustRightView.
     */
    private int mustPosition;
    private ArrayList<ReinmbursementPhotoViewBean> photoBeans = new ArrayList<>();
    /**
     * Holds entry views in creation order; each entry's view id is read back as its index here.
     */
    private ArrayList<ItemReinmbursementPhotoView> itemViews = new ArrayList<>();
    private CustomLayoutInterface.OnUploadPhotoViewClickListener uploadPhotoClickListener;
    private String photoType;

    /**
     * Default user type sent to the picker, replaced through setUserType.
     */
    private String userType = "reimbursement";

    /**
     * Public static strings; this class itself reads none of them.
     */
    public static String settleAccountType = "settle_accounts";
    public static String carbonCopyType = "reimbursement_carbon_copy";
    public static String verifyType = "reimbursement_verify";

    /**
     * With a null AttributeSet the defaults below apply: editable true, hideLast false, must
     * false, moreChoose true, mustPosition 1 and no title.
     */
    public ReinmbursementPhotoView(Context context) {
        this(context, null);
    }

    public ReinmbursementPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(context, attrs);
    }

    public ReinmbursementPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cl_reinmbursement_photo, this, true);
        titleView = (TextView) findViewById(R.id.rp_title);
        photoFlowLayout = (FlowLayout) findViewById(R.id.rp_fl);
        imageLayout = (LinearLayout) findViewById(R.id.rp_image);
        mustView = (TextView) findViewById(R.id.rp_must);
        notSetView = (TextView) findViewById(R.id.tv_not_set);
        mustRightView = (TextView) findViewById(R.id.rp_must_right);

        // attributes are read by their index in R.styleable.ReinmbursementPhotoView
        TypedArray tintableTextViewattr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ReinmbursementPhotoView, 0, 0);
        String title = tintableTextViewattr.getString(R.styleable.ReinmbursementPhotoView_titleText);
        editable = tintableTextViewattr.getBoolean(R.styleable.ReinmbursementPhotoView_editable, true);
        hideLast = tintableTextViewattr.getBoolean(R.styleable.ReinmbursementPhotoView_hideLast, false);
        mustRequired = tintableTextViewattr.getBoolean(R.styleable.ReinmbursementPhotoView_must, false);
        moreChoose = tintableTextViewattr.getBoolean(R.styleable.ReinmbursementPhotoView_moreChoose, true);
        mustPosition = tintableTextViewattr.getInt(R.styleable.ReinmbursementPhotoView_mustPosition, 1);
        // The TypedArray is recycled right after the reads and must not be used afterward.
        tintableTextViewattr.recycle();
        titleView.setText(title);
        // At most one marker is visible. INVISIBLE rather than GONE keeps the hidden marker's
        // space in the layout.
        if (mustRequired) {
            if (mustPosition == 1){
                mustView.setVisibility(VISIBLE);
                mustRightView.setVisibility(INVISIBLE);
            } else {
                mustView.setVisibility(INVISIBLE);
                mustRightView.setVisibility(VISIBLE);
            }
        } else {
            mustView.setVisibility(INVISIBLE);
            mustRightView.setVisibility(INVISIBLE);
        }

        if (editable) {
            imageLayout.setVisibility(VISIBLE);
        } else {
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Appends an empty entry with no bean that is never hidden, tagged with photoBeans.size() at
     * the time it is added. Its delete callback, not its click callback, starts the picker.
     */
    private void addPickerItem(){
        ItemReinmbursementPhotoView unitPhotoView = new ItemReinmbursementPhotoView(context, editable, false, null);
        unitPhotoView.setTag(photoBeans.size());
        unitPhotoView.setOnImageClickListener(new CustomLayoutInterface.OnItemReinmbursementPhotoClickListener() {
            @Override
            public void onReimbursementPhotoClick(View view) {

            }

            @Override
            public void onReimbursementPhotoDelete(View view) {
                // A sticky post stays retrievable by a subscriber that registers later, such as
                // the screen launched just below.
                EventBus.getDefault().postSticky(photoBeans, "ReinmbursementMember");
                Intent intent = new Intent(context, PickUserListActivity.class);
                intent.putExtra("photoType", photoType);
                intent.putExtra("userType", userType);
                intent.putExtra("isMoreChoose", moreChoose);
                BaseActivity.launchIntent(intent);
            }
        });
        photoFlowLayout.addView(unitPhotoView);
    }

    public boolean isImageHidden(){
        return imageLayout.getVisibility() == GONE;
    }

    public void setPhotos(ArrayList<ReinmbursementPhotoViewBean> photos, String type){
        photoType = type;
        photoBeans = photos;
        // Clearing both itemViews and the flow layout first makes repeated calls rebuild the row
        // instead of appending to it.
        itemViews.clear();
        photoFlowLayout.removeAllViews();
        if (photoBeans.size() < 0 && editable){
            imageLayout.setVisibility(VISIBLE);
        } else {
            imageLayout.setVisibility(GONE);
        }
        // With hideLast, every entry except the last gets hide true. For three beans, indices 0
        // and 1 are hidden and 2 is shown.
        for (int i = 0; i < photoBeans.size(); i++) {
            boolean hide = false;
            if (hideLast) {
                if (i == photoBeans.size() -1) {
                    hide = false;
                } else {
                    hide = true;
                }
            }
            final ItemReinmbursementPhotoView unitPhotoView = new ItemReinmbursementPhotoView(context, editable, hide, photoBeans.get(i));
            // The id is the loop index at build time and is later used as the index into
            // itemViews.
            unitPhotoView.setId(i);
            unitPhotoView.setUserId(photoBeans.get(i).getId());
            unitPhotoView.setOnImageClickListener(new CustomLayoutInterface.OnItemReinmbursementPhotoClickListener() {
                @Override
                public void onReimbursementPhotoClick(View view) {
                    int index = unitPhotoView.getId();
                    photoFlowLayout.removeView(itemViews.get(index));

                    // Beans are matched by id against the user id stored on the tapped view, not
                    // by position.
                    for (int i = 0; i < photoBeans.size(); i++) {
                        if (photoBeans.get(i).getId().equals(unitPhotoView.getUserId())) {
                            photoBeans.remove(i);
                        }
                    }
                    // In single-choice mode no picker is appended after the loop, so emptying the
                    // list is what brings one back when editable.
                    if (!moreChoose && photoBeans.size() == 0) {
                        if (editable) {
                            addPickerItem();
                        }
                    }
                }

                @Override
                public void onReimbursementPhotoDelete(View view) {

                }
            });
            itemViews.add(unitPhotoView);
            photoFlowLayout.addView(unitPhotoView);
        }
        // In editable multi-choice mode the picker always comes after all the entries.
        if (moreChoose && editable) {
            addPickerItem();
        }
    }

    public void setNotSetVisible(boolean visible) {
        notSetView.setVisibility(visible ? VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        LogUtils.logDefault("点击View : " + view);
    }

    /**
     * Only the flag and the picker area change. Entry views already built keep the editable value
     * they were created with.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (editable) {
            imageLayout.setVisibility(VISIBLE);
        } else {
            imageLayout.setVisibility(GONE);
        }
    }

    /**
     * Follows the same marker rules as initView, using the mustPosition read from XML.
     */
    public void setMust(boolean isMust) {
        if (isMust) {
            if (mustPosition == 1){
            mustView.setVisibility(VISIBLE);
            mustRightView.setVisibility(INVISIBLE);
        } else {
            mustView.setVisibility(INVISIBLE);
            mustRightView.setVisibility(VISIBLE);
            }
        } else {
            mustView.setVisibility(INVISIBLE);
            mustRightView.setVisibility(INVISIBLE);
        }
    }

    public void setOnUploadPhotoViewClickListener(CustomLayoutInterface.OnUploadPhotoViewClickListener onUploadPhotoViewClickListener) {
        this.uploadPhotoClickListener = onUploadPhotoViewClickListener;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
