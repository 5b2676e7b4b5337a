/*
 * Plain data holders for one ticket as read from JSON through Gson annotations. The top-level
 * fields describe the ticket. The nested Model holds the detail lists, and the static nested
 * classes describe the entries of those lists. Only a few members contain logic. equals and
 * hashCode identify a ticket by id together with ticket_type. getStatusDrawable and
 * getStatusTextColor turn the bgcolor and fgcolor strings into a status badge background and its
 * text color. Helpers on the nested classes read flags or amounts from their own fields and share
 * no state with the outer object.
 */
package com.welnolor.bms.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 票据实体。
 */
public class TicketInfo {

    /**
     * Integer codes compared against ticket_type. The declared values run from 20001 to 20028, and
     * no constant here uses 20006.
     */
    public static final int PURCHASE_TICKET = 20001;//采购合同订单合同
    public static final int PURCHASE_INBOUND_TICKET = 20002;//采购入库
    public static final int PURCHASE_REFUND_TICKET = 20003;//采购退货
    public static final int INVENTORY_LOST_TICKET = 20004;//库存报损
    public static final int INVENTORY_BUILD_TICKET = 20005;//组装
    public static final int SALES_ORDER_TICKET = 20007;//销售合同
    public static final int OUTBOUND_TICKET = 20008;//销售出库
    public static final int SALES_REFUND_TICKET = 20009;//销售退货
    public static final int PURCHASE_GIFT_TICKET = 20010;//采购赠与
    public static final int SALES_GIFT_TICKET = 20011;//销售赠与
    public static final int PAYMENT_TICKET = 20012;//付款凭证
    public static final int COLLECT_TICKET = 20013;//收款凭证
    public static final int COST_TICKET = 20014;//资金支出
    public static final int OTHER_INCOME_TICKET = 20015;//其他收入
    public static final int COST_CONVERT_TICKET = 20016;//费用转换
    public static final int BANK_TRANSFER_TICKET = 20017;//银行转账
    public static final int CASH_COST_TICKET = 20018;//现金支出
    public static final int ADVANCE_PAYMENT_TICKET = 20019;
    public static final int OTHER_PAYMENT_TICKET = 20020;//其他应付
    public static final int OTHER_COLLECT_TICKET = 20021;//其他应收
    public static final int PURCHASE_COST_TICKET = 20022;//采购费用
    public static final int WAGE_TICKET = 20023;//工资发放
    public static final int SOCIAL_INSURANCE_TICKET = 20024;//社保
    public static final int PROVIDENT_FUND_TICKET = 20025;//公积金
    public static final int PERSONAL_TAX_TICKET = 20026;//个税
    public static final int WAGE_PRIZE_TICKET = 20027;//工资奖励

    public static final int PROFIT_DISTRIBUTE_TICKET = 20028;//利润分配


    /**
     * id and ticket_type together are the identity that equals and hashCode use, so an id alone
     * does not decide equality.
     */
    public String id;
    /**
     * Holds one of the integer codes declared above, such as SALES_ORDER_TICKET; it is 0 when the
     * JSON omits it.
     */
    public int ticket_type;
    public String ticket_type_display;
    /**
     * The JSON key is "abstract", a reserved word in Java, so SerializedName maps it onto
     * abstractStr.
     */
    @SerializedName("abstract")
    public String abstractStr;
    public String description;
    public String serial_no;
    public String wrote_date;
    public String unit_type;
    public IdKeyName unit;
    public String verify_status;
    public String stop_verify_status;
    public String cancel_verify_status;
    public Model model;
    public CreatedByBean createdBy;
    public String created_at;
    public String from_date;
    /**
     * Money values are kept as strings exactly as received; nothing in this class parses or rounds
     * them.
     */
    public String amount;
    public String status;
    public String status_display;
    public String settle_amount;
    public boolean is_payment_settle;
    /**
     * bgcolor and fgcolor are handed to Color.parseColor, so they must be in a form it accepts,
     * such as "#RRGGBB" or "#AARRGGBB".
     */
    public String bgcolor;
    public String fgcolor;



    /**
     * Requires exactly the same runtime class, so a subclass instance never equals a TicketInfo.
     * For example, id "5" with type 20001 and id "5" with type 20007 are not equal. Two tickets
     * whose ids are both null are equal when their types match, because Objects.equals treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicketInfo that = (TicketInfo) o;
        return ticket_type == that.ticket_type &&
                Objects.equals(id, that.id);
    }

    /**
     * Uses the same two fields as equals, so equal tickets always produce the same hash and can be
     * used safely as set or map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, ticket_type);
    }

    /**
     * Builds a new rounded-rectangle badge on every call: bgcolor is the fill and fgcolor is a
     * 1-pixel border. Unlike getStatusTextColor, this method has no fallback for an empty fgcolor.
     * Both strings go straight to Color.parseColor, which throws IllegalArgumentException for a
     * color it does not recognize.
     */
    public Drawable getStatusDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius and the stroke width are raw pixel values and are not scaled by screen
        // density.
        gradientDrawable.setCornerRadius(12);
        gradientDrawable.setColor(Color.parseColor(bgcolor));
        gradientDrawable.setStroke(1, Color.parseColor(fgcolor));
        return gradientDrawable;
    }

    /**
     * The opaque grey 0xFF666666 fallback applies only to null or empty fgcolor. Any other unparseable string
     * still throws from Color.parseColor.
     */
    public int getStatusTextColor() {
        // For example, fgcolor "#3366CC" returns 0xFF3366CC, because parseColor adds full alpha to
        // a six-digit color, and an empty fgcolor returns the grey fallback.
        return TextUtils.isEmpty(fgcolor) ? 0xFF666666 :Color.parseColor(fgcolor);
    }

    //region 子实体
    public static class Model {
        @SerializedName("abstract")
        public String abstractStr;
        public String description;
        public CreatedByBean user;
        /**
         * A primitive int, so it reads as 0 when the JSON omits it.
         */
        public int number;

        public UnreadComments unreadComments;
        //所属项目
        public Project project;
        //合同内容
        public String out_amount;
        public String lost_amount;//报损合同
        public String amount;
        public String cost;//利润分析
        public String profit;//利润分析
        public String profit_pct;//利润分析

        public IdKeyName client;//客户信息
        public ContactInfo contact;//联系人信息
        public String settle_month;//结算月
        public CommentCountBean commentCount;//评论信息
        public CreatedByBean handlerPerson;//经手人
        public String stop_description;
        //合同订单
        public IdKeyName supplier;//供应商
        /**
         * Both settlement lists share PaymentTicketSettle, whose isClickable decides from the
         * entry's own ticket_type string.
         */
        public List<PaymentTicketSettle> erpCollectTicketSettles;//收款凭证-关联票据
        public List<PaymentTicketSettle> erpPaymentTicketSettles;//付款凭证-关联票据
        //实体附件信息
        @SerializedName("files")
        public List<AttachmentRelationshipsBean> attachmentRelationships;
        //销售合同流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOrderCancelVerifyRels;   //作废
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOrderStopVerifyRels; //终止
        /**
         * From here on, each ticket kind has three lists of the same ApproveVerifyRels type: a
         * plain VerifyRels list, a Stop list and a Cancel list, told apart only by their field
         * names.
         */
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOrderVerifyRels;


        public List<OutboundProduct> erpSalesOrderProducts;
        public List<OutboundProduct> erpSalesReturnProducts; //退货情况
        public List<OutboundProduct> erpSalesOutboundProducts;  //出库情况

        public List<ProfitDistributePct> erpProfitDistributePcts;//利润分配信息
        /**
         * The cost-convert lists reuse PurchaseCostAmount rather than the CostConvertAmount class
         * declared below.
         */
        public List<PurchaseCostAmount> erpCostConvertTicketCollectAmounts;
        public List<PurchaseCostAmount> erpCostConvertTicketAmounts;


        //采购合同
        public IdKeyName purchaseContract;//采购合同
        public IdKeyName salesContract;//销售合同
        public List<OutboundProduct> erpPurchaseOrderProducts; //合同订单物料情况
        public List<PurchaseOrderProject> erpPurchaseOrderProjects;
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseOrderVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseOrderStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseOrderCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpPurchaseInboundProducts; //入库情况
        public List<PurchaseOrderProject> erpPurchaseInboundProjects;
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseInboundVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseInboundStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseInboundCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpPurchaseReturnProducts; //退货情况
        public List<PurchaseOrderProject> erpPurchaseReturnProjects;
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseReturnVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseReturnStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseReturnCancelVerifyRels; //作废流程
        public List<PurchaseCostAmount> erpPurchaseCostAmounts; //费用金额
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseCostVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseCostStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseCostCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpPurchaseGiftProducts; //赠与情况
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseGiftVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseGiftStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPurchaseGiftCancelVerifyRels; //作废流程

        //利润分配
        public List<ApproveInfo.ApproveVerifyRels> erpProfitDistributeVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpProfitDistributeStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpProfitDistributeCancelVerifyRels; //作废流程

        //销售退货
        public List<ApproveInfo.ApproveVerifyRels> erpSalesReturnVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesReturnStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesReturnCancelVerifyRels; //作废流程

        //销售出库
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOutboundVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOutboundStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesOutboundCancelVerifyRels; //作废流程

        //报损合同
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryLostVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryLostStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryLostCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpInventoryLostProducts; //报损物料

        //组装合同
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryBuildVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryBuildStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpInventoryBuildCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpInventoryBuildProducts; //组装物料
        public List<OutboundProduct> erpInventoryBuildSpentProducts;

        //工资奖励
        public IdKeyName erpWagePrizeType;
        public List<ApproveInfo.ApproveVerifyRels> erpWagePrizeVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpWagePrizeStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpWagePrizeCancelVerifyRels; //作废流程
        /**
         * The wage-prize, personal-tax and provident-fund amount lists all share the
         * ProvidentFundAmount entry shape.
         */
        public List<ProvidentFundAmount> erpWagePrizeAmounts;


        //个税
        public List<ApproveInfo.ApproveVerifyRels> erpPersonalTaxVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPersonalTaxStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPersonalTaxCancelVerifyRels; //作废流程
        public List<ProvidentFundAmount> erpPersonalTaxAmounts;

        //公积金
        public List<ApproveInfo.ApproveVerifyRels> erpProvidentFundVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpProvidentFundStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpProvidentFundCancelVerifyRels; //作废流程
        public List<ProvidentFundAmount> erpProvidentFundAmounts;

        //社保
        public List<ApproveInfo.ApproveVerifyRels> erpSocialInsuranceVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpSocialInsuranceStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpSocialInsuranceCancelVerifyRels; //作废流程
        public List<SocialInsuranceAmount> erpSocialInsuranceAmounts;

        //工资发放
        public List<ApproveInfo.ApproveVerifyRels> erpWageTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpWageTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpWageTicketCancelVerifyRels; //作废流程
        public List<WageTicketAmount> erpWageTicketAmounts;

        //现金支出
        public List<ApproveInfo.ApproveVerifyRels> erpCashCostTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpCashCostTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpCashCostTicketCancelVerifyRels; //作废流程
        /**
         * The cash-cost, cost, cost-convert and other-income handler lists all use TicketHandler
         * entries.
         */
        public List<TicketHandler> erpCashCostTicketHandlers;

        //资金支出
        public List<ApproveInfo.ApproveVerifyRels> erpCostTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpCostTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpCostTicketCancelVerifyRels; //作废流程
        public List<TicketHandler> erpCostTicketHandlers;
        public List<PurchaseCostAmount> erpCostTicketAmounts; //费用金额

        //收款凭证
        public List<ApproveInfo.ApproveVerifyRels> erpCollectTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpCollectTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpCollectTicketCancelVerifyRels; //作废流程

        //付款凭证
        public List<ApproveInfo.ApproveVerifyRels> erpPaymentTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpPaymentTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpPaymentTicketCancelVerifyRels; //作废流程

        //费用转换
        public List<ApproveInfo.ApproveVerifyRels> erpCostConvertTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpCostConvertTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpCostConvertTicketCancelVerifyRels; //作废流程
        public List<TicketHandler> erpCostConvertTicketHandlers;

        //银行转账
        public List<ApproveInfo.ApproveVerifyRels> erpBankTransferTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpBankTransferTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpBankTransferTicketCancelVerifyRels; //作废流程
        /**
         * The outgoing and incoming bank sides are kept as separate lists of BankTransfer entries,
         * each pairing a bank reference with an amount string.
         */
        public List<BankTransfer> erpBankTransferTicketBankOuts;
        public List<BankTransfer> erpBankTransferTicketBankIns;

        //预付款
        public List<ApproveInfo.ApproveVerifyRels> erpAdvancePaymentTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpAdvancePaymentTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpAdvancePaymentTicketCancelVerifyRels; //作废流程
        //其他付款流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherPaymentTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherPaymentTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherPaymentTicketCancelVerifyRels; //作废流程
        //其他收款流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherCollectTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherCollectTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherCollectTicketCancelVerifyRels; //作废流程
        //其他收入
        public List<ApproveInfo.ApproveVerifyRels> erpOtherIncomeTicketVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherIncomeTicketStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpOtherIncomeTicketCancelVerifyRels; //作废流程
        public List<PurchaseCostAmount> erpOtherIncomeTicketAmounts; //费用金额
        public List<TicketHandler> erpOtherIncomeTicketHandlers;

        //其他付款相关

        public List<PaymentTicketAmount> erpOtherPaymentTicketAmounts; //金额明细
        //其他收款相关
        public List<PaymentTicketAmount> erpOtherCollectTicketAmounts; //金额明细

        /**
         * Each TicketApprove entry only wraps an ApproveInfo.
         */
        public List<TicketApprove> erpAdvancePaymentTicketApprovePaymentSettles; //预付款审批状态
        public List<TicketApprove> erpPaymentTicketApprovePaymentSettles; //付款凭证审批状态



        //审批顶部显示信息
        public boolean can_verify;

        public List<ApproveInfo.ApproveVerifyRels> erpSalesGiftVerifyRels; //通过流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesGiftStopVerifyRels; //补充流程
        public List<ApproveInfo.ApproveVerifyRels> erpSalesGiftCancelVerifyRels; //作废流程
        public List<OutboundProduct> erpSalesGiftProducts; //赠与物料


    }

    /**
     * A project reference; budget is a string and is never converted to a number here.
     */
    public static class Project {
        public String budget;//预算金额
        public String id;
        public String key;
        public String name;
    }


    /**
     * One line-item shape shared by the sales, purchase, inventory and gift product lists, so any
     * single list fills only some of its fields. The id fields are primitive ints and read as 0
     * when absent, while quantities and money stay strings.
     */
    public static class OutboundProduct {
        public int id;
        public int erp_sales_outbound_id;
        public int erp_sales_order_product_id;
        public int erp_sales_order_id;
        public int erp_store_id;
        /**
         * 出库
         */
        public String outbound;
        public int product_id;
        public String number;
        public Product product;
        /**
         * 金额
         */
        public String amount;
        /**
         * 成本价
         */
        public String avg_spent_amount;
        public String spent_total_amount;
        public String total_amount;

        public String pct;
        public String into_inventory;
        /**
         * The hardware, software and maintenance periods are each stored as a from/to pair of
         * strings, with no ordering check between the two.
         */
        public String hardware_from;
        public String hardware_to;
        public String software_from;
        public String software_to;
        public String maintenance_from;
        public String maintenance_to;
        public String description;

        /**
         * A product snapshot whose reference fields, such as brand, unit and series, are bare int
         * ids rather than nested objects.
         */
        public static class Product {

            public int id;
            public int product_component;
            public int product_type;
            public String name;
            public int product_unit;
            public boolean is_renew;
            public int product_brand;
            public String updated_at;
            public String created_at;
            public String product_qa;
            public String pn;
            public int created_by;
            public int product_serie;
            public String description;
            public String product_misc;//备注
            public String pinyin_shortcut;//拼音简称
        }
    }

    public static class PurchaseOrderProject {
        public IdKeyName client;
        public IdKeyName project;
    }

    /**
     * One entry shape reused by the purchase-cost, cost-ticket, other-income and cost-convert
     * lists, so it carries both a single amount and an in/out pair. Which fields are filled
     * depends on the list it came from.
     */
    public static class PurchaseCostAmount {
        public Taxonomy taxonomy;
        public String serial_no;
        public String amount;
        public int object_type;
        public int object_id;
        public String extra_int;
        public int taxonomy_id;
        public String in_amount;
        public String out_amount;
        public String description;

        public int id;
        public String parent_id;
        public int key;
        public String value;
        public int term_id;
        public String name;

        /**
         * The category tree is read only one level up, through parent; Parent has no further
         * nesting.
         */
        public static class Taxonomy {

            public Parent parent;
            public int id;
            public int parent_id;
            public String name;

            public static class Parent {

                public int id;
                public String name;
                public String parent_id;
            }
        }
    }

    /**
     * Here ticket_type is a String code compared with the TYPE_ constants below, not with the
     * outer class's int codes.
     */
    public static class PaymentTicketSettle {
        public static final String TYPE_PURCHASE_CONTRACT = "1";
        public static final String TYPE_SALES_CONTRACT = "2";
        public static final String TYPE_COST_TICKET = "3";
        public static final String TYPE_OTHER_PAYMENT_TICKET = "4";

        public String serial_no;
        public String ticket_type;
        public String ticket_type_display;
        public String sales_contract_id;
        public String purchase_contract_id;
        public String erp_cost_ticket_id;
        public String erp_other_payment_ticket_id;

        /**
         * Compares with the constant on the left, so a null ticket_type returns false instead of
         * throwing. For example, "2" returns true and "3" returns false.
         */
        public boolean isClickable() {
            return TYPE_PURCHASE_CONTRACT.equals(ticket_type) || TYPE_SALES_CONTRACT.equals(ticket_type);
        }
    }

    public static class BankTransfer {

        public IdKeyName erpBank;

        public String amount;
    }

    /**
     * A person assigned to a ticket: pct is the allocation share and amount is the money, both
     * kept as strings.
     */
    public static class TicketHandler {

        public int user_id;
        public int id;
        public String name;
        public User user;

        public int erp_cash_cost_ticket_id;

        /**
         * 分配比例
         */
        public String pct;
        public String amount;

    }

    /**
     * One money line with an optional description, used by the other-payment and other-collect
     * lists.
     */
    public static class PaymentTicketAmount {

        public String id;
        public String amount;
        public String description;

    }

    /**
     * One person's share of a profit distribution, with the percentage kept as a string.
     */
    public static class ProfitDistributePct {
        public String pct;
        public String description;
        public CreatedByBean user;
    }

    /**
     * A cost-convert line with a name and an in/out amount pair.
     */
    public static class CostConvertAmount {

        public String id;
        public String name;
        public String in_amount;
        public String out_amount;

    }

    /**
     * Holds a total amount plus its company and personal parts; nothing here checks that the parts
     * add up to the total.
     */
    public static class ProvidentFundAmount {
        public User user;
        public String description;
        public String id;
        public String amount;
        public String company_amount;
        public String personal_amount;

    }

    /**
     * One person's wage line. The ins and outs lists hold named components that getAmountByName
     * reads.
     */
    public static class WageTicketAmount {
        public User user;
        public String amount;
        public String payment_amount;
        public String wage_amount;
        public List<Amount> erpWageTicketAmountIns;
        public List<Amount> erpWageTicketAmountOuts;

        /**
         * Returns the amount of the first entry whose name matches exactly, with case counting;
         * the loop stops at the first match. It returns "0" for a null or empty list or when
         * nothing matches. Every entry read before a match must have a non-null name, because
         * equals is called on that name. For example, [{"base","5000"},{"bonus","800"}] with
         * "bonus" gives "800", and with "tax" gives "0". A matching entry whose amount is null
         * returns null.
         */
        public static String getAmountByName(List<Amount> amounts, String name) {
            String amount = "0";
            if (amounts == null || amounts.isEmpty()) {
                return amount;
            }
            for (Amount item : amounts) {
                if (item.name.equals(name)) {
                    amount = item.amount;
                    break;
                }
            }
            return amount;
        }

        /**
         * A name/amount pair with both values as strings.
         */
        public static class Amount {

            public String name;
            public String amount;
        }
    }

    /**
     * Each insurance component is a separate string, split into company and personal parts where
     * both exist.
     */
    public static class SocialInsuranceAmount {

        public User user;
        public String company_pension_insurance;
        public String company_medical_insurance;
        public String company_unemployment_insurance;
        public String injury_insurance;
        public String maternity_insurance;
        public String personal_pension_insurance;
        public String personal_medical_insurance;
        public String personal_unemployment_insurance;
        public String amount;

    }

    /**
     * Unlike the other nested classes, this one keeps its fields private behind getters and
     * setters. Gson fills the fields directly, so the setters are not needed for parsing.
     */
    public static class User {

        private AvatarBean avatar;
        private DepartmentBean department;
        private int department_id;
        private int id;
        private int key;
        private String name;
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * A department reference with private fields and plain accessors.
         */
        public static class DepartmentBean {

            private int key;
            private String name;
            private int id;

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    /**
     * A response wrapper: by default the field name maps to the JSON key "ticket", which holds the
     * TicketInfo.
     */
    public static class GetTicketInfo {
        public TicketInfo ticket;
    }

    /**
     * A general reference used for units, clients, suppliers and contracts. contractScans is
     * filled only where the JSON sends it.
     */
    public static class IdKeyName {
        public List<AttachmentRelationshipsBean> contractScans;
        public String id;
        public String key;
        public String name;

        // 无 id 或 key 时视为空
        public boolean isEmpty() {
            // Empty if either id or key is null or "". For example, id "7" with key "" counts as
            // empty. name is never checked.
            return TextUtils.isEmpty(id) || TextUtils.isEmpty(key);
        }

        /**
         * The exact negation of isEmpty, so it needs both id and key to be non-empty.
         */
        public boolean isNotEmpty() {
            return !isEmpty();
        }
    }

    /**
     * A one-field wrapper whose approve field holds the approval details.
     */
    public static class TicketApprove {
        public ApproveInfo approve;

    }

    //endregion
}
