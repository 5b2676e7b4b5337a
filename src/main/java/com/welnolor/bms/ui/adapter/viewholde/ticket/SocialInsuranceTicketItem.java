/*
 * Renders a social insurance ticket row. The base item fills the common ticket parts first.
 * bindContent then adds one inflated block per entry in the ticket model's social insurance list,
 * showing a numbered name with department, the total, and each insurance figure. The detail title
 * and container show or hide together: they are hidden when the list is null or empty. Both views
 * must already be bound, through the paired view binder, before bindContent runs.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SocialInsuranceTicketItem extends BaseHRTicketItem {

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;


    public SocialInsuranceTicketItem(Context context) {
        // The layout passed here must contain tv_detail_title and ll_detail, because the binder
        // requires both.
        super(context, R.layout.item_social_insurance_ticket, "SocialInsurance");
    }

    @Override
    public void bindContent(TicketInfo data, int position) {
        super.bindContent(data, position);
        // data.model must be non-null here. A null list and an empty list lead to the same hidden
        // state.
        List<TicketInfo.SocialInsuranceAmount> socialInsuranceAmounts = data.model.erpSocialInsuranceAmounts;
        if (socialInsuranceAmounts == null || socialInsuranceAmounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);

        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // This clears blocks left from an earlier bind, so a reused row shows only the current
            // entries and does not append to old ones.
            llDetail.removeAllViews();
            for (int i = 0; i < socialInsuranceAmounts.size(); i++) {
                TicketInfo.SocialInsuranceAmount socialInsuranceAmount = socialInsuranceAmounts.get(i);
                // The layout is inflated with no parent, so layout parameters from its root are
                // not applied. addView then gives the block default LinearLayout parameters.
                View v = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_social_insurance, null);
                TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                TextView tvAmount = (TextView) v.findViewById(R.id.tv_amount);
                TextView tvCompanyPension = (TextView) v.findViewById(R.id.tv_company_pension);
                TextView tvPersonalPension = (TextView) v.findViewById(R.id.tv_personal_pension);
                TextView tvCompanyMedical = (TextView) v.findViewById(R.id.tv_company_medical);
                TextView tvPersonalMedical = (TextView) v.findViewById(R.id.tv_personal_medical);
                TextView tvCompanyUnemployment = (TextView) v.findViewById(R.id.tv_company_unemployment);
                TextView tvPersonalUnemployment = (TextView) v.findViewById(R.id.tv_personal_unemployment);
                TextView tvMaternity = (TextView) v.findViewById(R.id.tv_maternity);
                TextView tvInjury = (TextView) v.findViewById(R.id.tv_injury);
                // Numbering starts at 1 from the loop index. For example, the second entry for
                // user U in department D reads "2、U/D". Each entry's user must be non-null. When
                // the department is null, only the numbered name is shown.
                String userName = (i + 1) + "、" + socialInsuranceAmount.user.getName();
                if (socialInsuranceAmount.user.getDepartment() != null) {
                    userName += "/" + socialInsuranceAmount.user.getDepartment().getName();
                }
                tvName.setText(userName);
                // Each amount is formatted by ResourcesUtils.getRmbString after a fixed label.
                tvAmount.setText("合计：" + ResourcesUtils.getRmbString(socialInsuranceAmount.amount));
                // Pension, medical and unemployment insurance each fill two views, a company part
                // and a personal part. Maternity and injury insurance fill one view each.
                tvCompanyPension.setText("养老保险：公司-" + ResourcesUtils.getRmbString(socialInsuranceAmount.company_pension_insurance));
                tvPersonalPension.setText("个人-" + ResourcesUtils.getRmbString(socialInsuranceAmount.personal_pension_insurance));
                tvCompanyMedical.setText("医疗保险：公司-" + ResourcesUtils.getRmbString(socialInsuranceAmount.company_medical_insurance));
                tvPersonalMedical.setText("个人-" + ResourcesUtils.getRmbString(socialInsuranceAmount.personal_medical_insurance));
                tvCompanyUnemployment.setText("失业保险：公司-" + ResourcesUtils.getRmbString(socialInsuranceAmount.company_unemployment_insurance));
                tvPersonalUnemployment.setText("个人-" + ResourcesUtils.getRmbString(socialInsuranceAmount.personal_unemployment_insurance));
                tvMaternity.setText("生育保险：" + ResourcesUtils.getRmbString(socialInsuranceAmount.maternity_insurance));
                tvInjury.setText("工伤保险：" + ResourcesUtils.getRmbString(socialInsuranceAmount.injury_insurance));
                // Blocks are added in list order, so the numbering matches the on-screen order.
                llDetail.addView(v);
            }
        }
    }

}
