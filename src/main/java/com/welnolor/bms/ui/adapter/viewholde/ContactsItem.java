/*
 * Fills one contact row of a list from a ContactsList.ListBean and wires its taps. The constructor
 * passes the row layout to SimpleItem and keeps the activity, which the click handlers later use
 * to open the detail screen, send email, show the phone chooser and prompt a call. bindData sets
 * text with fallbacks for missing department, position, roles and attitude, picks colours and
 * alpha from the status and the available contact data, and shows a bind-status icon. The view
 * fields are assigned by the generated ContactsItem$$ViewBinder, so binding must happen before
 * bindData runs.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactsList;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.ui.activity.ContactsInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 联系人列表
 */

public class ContactsItem extends SimpleItem<ContactsList.ListBean> {
    /**
     * Kept for the click handlers; because those listeners outlive bindData, the activity stays
     * referenced for as long as the listeners do.
     */
    private Activity activity;

    public ContactsItem(Activity activity){
        super(activity,R.layout.item_contacts);
        this.activity = activity;
    }

    /**
     * Names and types here must match the assignments in ContactsItem$$ViewBinder, which sets and
     * clears these fields directly; they are package-private so that binder can reach them.
     */
    @BindView(R.id.contacts_head)
    RoundImageView contactsHead;
    @BindView(R.id.contacts_name)
    TextView contactsName;
    @BindView(R.id.contacts_dimission)
    TextView contactsDimission;
    @BindView(R.id.contacts_email)
    LinearLayout contactsEmail;
    @BindView(R.id.contacts_phone)
    LinearLayout contactsPhone;
    @BindView(R.id.contacts_department)
    TextView contactsDepartment;
    @BindView(R.id.contacts_position)
    TextView contactsPosition;
    @BindView(R.id.contacts_role)
    TitleTextView contactsRole;
    @BindView(R.id.contacts_ateitude)
    TitleTextView contactsAteitude;
    @BindView(R.id.contacts_item)
    LinearLayout contactsItem;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @Override
    public void bindData(final ContactsList.ListBean listBean, int position) {
        contactsName.setText(listBean.getName_display());
        // Only the exact string "M" picks the male avatar; null, lowercase or any other value
        // shows the female one.
        if ("M".equals(listBean.getSex())){
            contactsHead.setImageResource(R.drawable.my_head_man);
        }else {
            contactsHead.setImageResource(R.drawable.my_head_woman);
        }
        String department = listBean.getDepartment();
        // TextUtils.isEmpty already treats null as empty, so this test passes for both null and
        // ""; the fallback formats the "not set" string into the department template.
        if(department == null || TextUtils.isEmpty(department)){
            contactsDepartment.setText(ResourcesUtils.getStringWithArgs(R.string.contasts_info_department_replace,ResourcesUtils.getStringSafely(R.string.not_set)));
        }else {
            contactsDepartment.setText(department);
        }

        String job_position = listBean.getJob_position();
        if(job_position == null || TextUtils.isEmpty(job_position)){
            contactsPosition.setText(ResourcesUtils.getStringWithArgs(R.string.contasts_info_job_position_replace,ResourcesUtils.getStringSafely(R.string.not_set)));
        }else {
            // A set position goes through replacePlaceholders before display, unlike the
            // department, which is shown as it is.
            contactsPosition.setText(ResourcesUtils.replacePlaceholders(job_position));
        }

        // Joins role names with the "、" separator; for roles A and B the loop builds "A、B、", and
        // the trailing separator is then cut to give "A、B".
        if(listBean.getContactKeyRoles() != null && listBean.getContactKeyRoles().size() > 0){
            String role = "";
            for (int i = 0;i<listBean.getContactKeyRoles().size();i++){
                role = role + listBean.getContactKeyRoles().get(i).getName()+"、";
            }
            if(role.endsWith("、")){
                role = role.substring(0,role.length()-1);
            }
            contactsRole.setText(role);
        }else {
            contactsRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
        }

        if (TextUtils.isEmpty(listBean.getContact_attitude())){
            contactsAteitude.setText("不明确");
        }else if ("0".equals(listBean.getContact_attitude())){
            contactsAteitude.setText("反对");
        }else if ("1".equals(listBean.getContact_attitude())){
            contactsAteitude.setText("中立");
        }else if ("2".equals(listBean.getContact_attitude())){
            contactsAteitude.setText("支持");
        }

        // The attitude object decides the text left on the view: its name when present, otherwise
        // the "not know" string.
        if (listBean.getContactAttitude() == null){
            contactsAteitude.setText(ResourcesUtils.getStringSafely(R.string.not_know));
        }else {
            contactsAteitude.setText(listBean.getContactAttitude().getName());
        }

        // Status code 2 gets one colour and every other code gets the other; the text itself comes
        // from the contact status object, and is blank when that object is null.
        if (listBean.getUser_status() == 2){
            contactsDimission.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        }else {
            contactsDimission.setTextColor(ResourcesUtils.getColor(R.color.cd02323));
        }
        if (listBean.getContactStatus() != null){
            contactsDimission.setText(listBean.getContactStatus().getStatus());
        }else {
            contactsDimission.setText("");
        }
        // Listeners are replaced on every bind and capture this call's listBean, so a tap acts on
        // the contact most recently bound to the row.
        contactsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContactsInfoActivity.class);
                LogUtils.logError("","跳转联系人编辑 clientId : "+listBean.getId());
                // The detail screen receives the contact id and the update and delete permission
                // values under these extra keys.
                intent.putExtra("contactsId",listBean.getId());
                intent.putExtra("can_update",listBean.getCan_update());
                intent.putExtra("can_delete",listBean.getCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
        // The email tap stays active even with no address; only the alpha below dims the row to
        // 0.4.
        contactsEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooserUtils.sendEmail(activity,listBean.getEmail());
            }
        });
        if (TextUtils.isEmpty(listBean.getEmail())){
            contactsEmail.setAlpha(0.4f);
        }else {
            contactsEmail.setAlpha(1.0f);
        }
        // The mobile list size also counts entries with an empty number, which the tap handler
        // skips, so the row can appear fully opaque even when it offers no mobile choice.
        if ((listBean.getMobiles() != null && listBean.getMobiles().size() >0)
                || !TextUtil.a(listBean.getTelephone())){
            contactsPhone.setAlpha(1.0f);
        }else {
            contactsPhone.setAlpha(0.4f);
        }
        contactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the choices with the raw number as key and the display form as name,
                // mobiles first and then the telephone.
                List<OptionsBean.ValueBean> list = new ArrayList<>();

                if(listBean.getMobiles()!=null){
                    for(int i =0;i<listBean.getMobiles().size();i++){
                        if (!TextUtils.isEmpty(listBean.getMobiles().get(i).getMobile())){
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            valueBean.setKey(listBean.getMobiles().get(i).getMobile());
                            valueBean.setName(listBean.getMobiles().get(i).getMobile_display());
                            list.add(valueBean);
                        }
                    }
                }

                if (!TextUtil.a(listBean.getTelephone())){
                    OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                    valueBean.setKey(listBean.getTelephone());
                    valueBean.setName(listBean.getTelephone_display());
                    list.add(valueBean);
                }

                // With no usable number, a toast is shown and no popup opens.
                if (list.size() ==0){
                    ToastUtils.showToastText("未设置电话号码");
                    return;
                }
                SingleChooseForOpetionPopUpwindow upwindow = new SingleChooseForOpetionPopUpwindow(activity);
                upwindow.setData(list);
                upwindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String value) {
                        LogUtils.logError("","手机号 : "+ value + ";");
                        // The selection passes both the key, which is the raw number, and the
                        // display name to the call prompt.
                        ChooserUtils.showCallPrompt(activity,key, value);
                    }
                    @Override
                    public void onDismiss() {

                    }
                });
                // The popup is anchored to the phone row; the string "null" is passed as the
                // selection argument, not a null reference.
                upwindow.showWithSelection("null",contactsPhone);
            }
        });

        listBean.setBind_status_display(true);
        if (listBean.isBind_status_display()){
            ivStatus.setVisibility(View.VISIBLE);
            // Codes 0, 1 and 2 each map to an icon; any other code leaves the image as it was.
            switch (listBean.getBind_status()){
                case 0:
                    ivStatus.setImageResource(R.drawable.ic_none);
                    break;
                case 1:
                    ivStatus.setImageResource(R.drawable.ic_bind);
                    break;
                case 2:
                    ivStatus.setImageResource(R.drawable.ic_unbind);
                    break;
            }
        }else {
            ivStatus.setVisibility(View.GONE);
        }
    }
}
