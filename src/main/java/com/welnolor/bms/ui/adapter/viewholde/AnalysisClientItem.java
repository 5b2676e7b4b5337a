/*
 * Fills one row of a client analysis list from an AnalysisClientChartInfo.ListBean, and opens
 * ClientInfoActivity when the row's name view or reimbursement block is tapped. onCreated installs
 * the name listener once. bindData runs for each bean and rewrites every bound view. The two share
 * clientId: bindData stores the current bean's id, and both listeners read it at click time, so a
 * tap uses the id of the bean bound last. Budgets, yield per hour and profits pass through
 * MathUtil.roundToInteger and formatMoney before they fill the RMB_replace template.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AnalysisClientChartInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AnalysisClientItem extends SimpleItem<AnalysisClientChartInfo.ListBean> {
    @BindView(R.id.analysis_collaborate_status)
    ImageView analysisCollaborateStatus;
    @BindView(R.id.analysis_title)
    ClientNameView analysisTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.analysis_salesRep)
    TextView analysisSalesRep;
    @BindView(R.id.analysis_last_bargain_date)
    TextView analysisLastBargainDate;
    @BindView(R.id.analysis_budgets)
    TitleTextView analysisBudgets;
    @BindView(R.id.analysis_etime)
    TitleTextView analysisEtime;
    @BindView(R.id.analysis_pcount)
    TitleTextView analysisPcount;
    @BindView(R.id.analysis_yield_per_hour)
    TitleTextView analysisYieldPerHour;
    @BindView(R.id.analysis_profits)
    TitleTextView analysisProfits;
    @BindView(R.id.analysis_sltime)
    TitleTextView analysisSltime;
    @BindView(R.id.analysis_pctg)
    TitleTextView analysisPctg;
    @BindView(R.id.analysis_reimbursement)
    TitleTextBlueView analysisReimbursement;
    /**
     * This activity is the Context for the Intents built in the click listeners.
     */
    private Activity activity;
    /**
     * Holds the id of the last bound bean. It is null until the first bindData, so a tap on the
     * name does nothing before then.
     */
    private String clientId;

    public AnalysisClientItem(Activity activity) {
        super(activity, R.layout.item_analysis_client);
        this.activity = activity;
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Registered once per item rather than per bind, so it reads clientId when clicked instead
        // of capturing a bean.
        analysisTitle.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty id skips navigation entirely.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });

    }

    @Override
    public void bindData(AnalysisClientChartInfo.ListBean bean, int position) {
        if (bean.getCooperated()) {
            analysisCollaborateStatus.setImageResource(R.drawable.cooperated);
        } else {
            analysisCollaborateStatus.setImageResource(R.drawable.cooperated_no);
        }
        // A null or empty sales rep shows the open_sea_client text instead.
        if (!TextUtils.isEmpty(bean.getSales_rep_display())) {
            analysisSalesRep.setText(bean.getSales_rep_display());
        } else {
            analysisSalesRep.setText(ResourcesUtils.getStringSafely(R.string.open_sea_client));
        }
        // drawable图片资源id
        int img_res_id;
        // When TextUtil.a returns false for the avatar, the image loader fetches it using options
        // built from the view, the avatar and the sex. Otherwise a bundled drawable is shown.
        if (!TextUtil.a(bean.getAvatar()))
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, bean.getAvatar(), bean.getSex()));
        else {
            // Any sex other than exactly "M", including null, gets the woman drawable.
            if (!"M".equals(bean.getSex())) {
                img_res_id = R.drawable.my_head_woman;
            } else {
                img_res_id = R.drawable.my_head_man;
            }
            myHead.setImageResource(img_res_id);
        }
        analysisTitle.setText(bean.getName());

        // Stored here so that both click listeners open this bean's client.
        clientId = bean.getId();
        // The rounded value's string goes through formatMoney, and the result fills the
        // RMB_replace template. Yield per hour and profits follow the same path below.
        analysisBudgets.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                MathUtil.formatMoney(MathUtil.roundToInteger(bean.getBudgets()).toString())));
        analysisEtime.setText(bean.getEtime() + "");
        analysisSltime.setText(bean.getSltime() + "");
        analysisPcount.setText(bean.getPcount() + "");
        analysisYieldPerHour.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                MathUtil.formatMoney(MathUtil.roundToInteger(bean.getYield_per_hour()).toString())));
        analysisPctg.setText(bean.getPctg());
        // Only null falls back to the not_set text. An empty string is shown as given inside the
        // template.
        if (bean.getLast_bargain_date() != null) {
            analysisLastBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.analysis_last_bargain_date,
                    bean.getLast_bargain_date()));
        }else{
            analysisLastBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.analysis_last_bargain_date,
                    ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        analysisProfits.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                MathUtil.formatMoney(MathUtil.roundToInteger(bean.getProfits()).toString())));
        // The arrow appears only for a non-empty amount other than the exact string "0". For
        // example, "0.00" still gets the arrow, while null, "" and "0" show the template filled
        // with "0" through plain setText.
        if(!TextUtils.isEmpty(bean.getReimbursement_amount())&&!"0".equals(bean.getReimbursement_amount())){
            analysisReimbursement.setTextAndArrow(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,bean.getReimbursement_amount()),true);

        }else{
            analysisReimbursement.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,"0"));

        }

        // This listener is replaced on every bind and reads clientId at click time. It adds a
        // pagePosition extra taken from the reimbursement string. Unlike the name listener, it
        // does not check for an empty id.
        analysisReimbursement.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ClientInfoActivity.class);

                intent.putExtra("clientId", clientId);
                intent.putExtra("pagePosition", ResourcesUtils.getStringSafely(R.string.reimbursement));

                BaseActivity.launchIntent(intent);

            }
        });

    }
}
