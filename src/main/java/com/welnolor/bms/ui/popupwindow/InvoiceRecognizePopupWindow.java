/*
 * Uploads the given invoice images, shows the recognized invoices in a full-screen popup, and
 * hands the rows the user keeps to a save listener. The constructor builds the views, and show()
 * displays the popup and starts the upload. The upload runs on a background pool thread, parses
 * the JSON reply and posts showResult back to the main thread. The adapter, the summary observer
 * and the save handler all share one list from the response, so deleting a row changes what is
 * saved and what the summary shows. While a save is pending, the popup is locked against dismissal
 * by taps and the back key.
 */
package com.welnolor.bms.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.InvoiceRegResult;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class InvoiceRecognizePopupWindow {
    private RecyclerView recyclerView;
    private ImageView loadingImage;
    private GifImageView gifLoading;
    private ImageView closeButton;
    /**
     * Bound to the main looper so results from the upload thread reach the views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    final Context context;
    private LinearLayout addButton;
    private View spacer;
    private final List<Uri> imageUris;
    private final OnSaveClickListener saveListener;
    public PopupWindow popupWindow;
    TextView summaryText;
    private TextView noDataText;
    /**
     * Extra height for the footer, also used as its bottom padding so the buttons sit above
     * whatever occupies that space.
     */
    private int footerHeight;

    /**
     * All views are built at once, but no upload happens until show() is called.
     */
    public InvoiceRecognizePopupWindow(Context context, int footerHeight, List<Uri> imageUris, @NonNull OnSaveClickListener saveListener) {
        this.context = context;
        this.footerHeight = footerHeight;
        this.imageUris = imageUris;
        this.saveListener = saveListener;
        initView();
    }

    private void initView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_reg, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popView.findViewById(R.id.iv_close).setOnClickListener(InvoiceRecognizePopupWindow.this::onCloseClick);
        spacer = popView.findViewById(R.id.spacer);
        spacer.setOnClickListener(InvoiceRecognizePopupWindow.this::onSpacerClick);
        LinearLayout dialogView = popView.findViewById(R.id.dialog_root);
        // The dialog body is 90% of the screen height; for example, a 2000px screen gives 1800px,
        // and the rest is the tappable spacer.
        int height = (int) (UiUtil.getScreenHeight(context) * 0.9);
        dialogView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        loadingImage = popView.findViewById(R.id.iv_loading);
        // The cast requires the drawable of iv_loading to be an AnimationDrawable; showResult
        // stops it when data arrives.
        final AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        anim.start();

        gifLoading = popView.findViewById(R.id.gif_loading);

        closeButton = popView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onDismissClick);

        addButton = popView.findViewById(R.id.ll_add);
        // The add button stays disabled until showResult enables it and attaches onSave.
        addButton.setEnabled(false);

        recyclerView = popView.findViewById(R.id.rv_invoice);

        summaryText = popView.findViewById(R.id.tv_summary);
        noDataText = popView.findViewById(R.id.tv_no_data);

        LinearLayout footerView = popView.findViewById(R.id.ll_footer);
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        // The footer is footerHeight plus 60dp, padded at the bottom by footerHeight; for example,
        // 100px plus 60dp at density 3 gives 280px with 100px padding.
        layoutParams.height = this.footerHeight + UiUtil.dpToPx(context, 60.0F);
        footerView.setLayoutParams(layoutParams);
        footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(), footerView.getPaddingRight(), this.footerHeight);
    }

    private void onCloseClick(View view) {
        popupWindow.dismiss();
    }

    private void onSpacerClick(View view) {
        popupWindow.dismiss();
    }

    private void onDismissClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * A no-op listener is swapped onto the spacer during a save, so taps outside the dialog stop
     * dismissing it.
     */
    private static void onIgnoreClick(View v) {

    }

    /**
     * Consumes the back key so it cannot close the popup during a save; any other key returns
     * false and is handled normally.
     */
    private static boolean onBackKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Disables the controls and interaction, shows the GIF spinner and passes the list to the
     * listener; the popup is not dismissed here, so the listener's owner must call dismiss().
     */
    private void onSave(InvoiceRegResult invoiceRegResult, View view) {
        view.setEnabled(false);
        spacer.setOnClickListener(InvoiceRecognizePopupWindow::onIgnoreClick);
        closeButton.setEnabled(false);
        gifLoading.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.getContentView().setOnKeyListener(InvoiceRecognizePopupWindow::onBackKey);
        // The same list object the adapter mutates, so rows the user deleted are not included.
        saveListener.onSaveClick(invoiceRegResult.list);
    }

    private void showResult(PackResponse<InvoiceRegResult> response) {
        // The user may have closed the popup while the upload ran; in that case the result is
        // dropped.
        if (!isShowing()) {
            return;
        }
        InvoiceRegResult invoiceRegResult = response.getData();
        // The adapter wraps the response list itself rather than a copy, which the summary
        // observer and onSave rely on.
        InvoiceRegResultAdapter adapter = new InvoiceRegResultAdapter(invoiceRegResult.list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) loadingImage.getDrawable()).stop();
        loadingImage.setVisibility(View.GONE);

        // An empty recognition result shows the no-data text instead of an empty list.
        noDataText.setVisibility(invoiceRegResult.list.isEmpty() ? View.VISIBLE : View.GONE);

        addButton.setEnabled(true);
        addButton.setOnClickListener(view -> onSave(invoiceRegResult, view));

        // The first summary uses the server's totals; after a deletion the observer below
        // recomputes both values locally.
        summaryText.setText(context.getString(R.string.invoice_reg_summay, invoiceRegResult.summary.invoice_count, invoiceRegResult.summary.amount_count));

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                // Re-sums the remaining amounts with BigDecimal to avoid float rounding; for
                // example, "10.50" plus "3.20" gives "13.70". Each amount must be a numeric
                // string, or the constructor throws.
                BigDecimal amount = new BigDecimal(0);
                for (InvoiceRegResult.ListItem item : invoiceRegResult.list) {
                    amount = amount.add(new BigDecimal(item.amount));
                }
                summaryText.setText(context.getString(R.string.invoice_reg_summay, adapter.getItemCount(), amount.toString()));
            }
        });
    }

    private void uploadInvoices(List<Uri> imageUris) {
        ArrayList<String> fieldNameList = new ArrayList<>();
        for (int i = 0; i < imageUris.size(); i++) {
            // Each file gets an indexed form field name; three images give [0], [1] and [2].
            fieldNameList.add("MultipleUploadForm[attachmentFiles][" + i + "]");
        }
        // A blocking call that runs on the executor thread; an empty reply is treated as a failed
        // upload.
        String result = WelnolorHttp.getInstance().uploadFiles(new ArrayList<>(imageUris), WelnolorHttp.baseUrl + Constants.apiVersionPath + "reimbursement/recognize", fieldNameList);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShortToast("上传发票失败");
            return;
        }
        Gson gson = new Gson();
        PackResponse<InvoiceRegResult> response = gson.fromJson(result, new TypeToken<PackResponse<InvoiceRegResult>>() {
        }.getType());
        if (!response.isSuccessful()) {
            // Shows the error text of the first message entry; on failure the loading animation
            // keeps running.
            ToastUtils.showShortToast(response.getMsg().get(0).getError());
        } else {
            mainHandler.post(() -> showResult(response));
        }
    }

    private void uploadInBackground(List<Uri> imageUris) {
        // Keeps the blocking upload off the UI thread by using AsyncTask's shared thread pool.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> uploadInvoices(imageUris));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public Boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setAnimationStyle(-1);
        noDataText.setVisibility(View.GONE);
        // A new upload starts on every call to show().
        uploadInBackground(imageUris);
    }

    public static interface OnSaveClickListener {
        void onSaveClick(List<InvoiceRegResult.ListItem> list);
    }

    /**
     * Displays the recognized invoices and removes rows directly from the list it was given.
     */
    static class InvoiceRegResultAdapter extends RecyclerView.Adapter<InvoiceRegResultAdapter.ViewHolder> {

        private final List<InvoiceRegResult.ListItem> items;

        public InvoiceRegResultAdapter(List<InvoiceRegResult.ListItem> items) {
            this.items = items;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView buyerText;
            TextView sellerText;
            TextView amountText;
            TextView timeAndTypeText;
            TextView serialNoText;
            TextView duplicateText;
            ImageView passIcon;
            ImageView deleteButton;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                buyerText = itemView.findViewById(R.id.tv_buyer);
                sellerText = itemView.findViewById(R.id.tv_seller);
                amountText = itemView.findViewById(R.id.tv_amount);
                timeAndTypeText = itemView.findViewById(R.id.tv_time_and_type);
                serialNoText = itemView.findViewById(R.id.tv_no);
                duplicateText = itemView.findViewById(R.id.tv_duplicate);
                passIcon = itemView.findViewById(R.id.iv_pass);
                deleteButton = itemView.findViewById(R.id.iv_delete);
            }
        }

        /**
         * Looks up the item's current index instead of using the bound position, which can be
         * stale after earlier deletions; an item no longer in the list is ignored.
         */
        private void onDeleteItem(InvoiceRegResult.ListItem item, View view) {
            int itemIndex = items.indexOf(item);
            if (itemIndex < 0) {
                return;
            }
            items.remove(itemIndex);
            // This notification triggers the observer in showResult, which refreshes the count and
            // total.
            notifyItemRemoved(itemIndex);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            InvoiceRegResult.ListItem item = items.get(position);
            holder.buyerText.setText("购买方：" + item.purchaser_name);
            holder.sellerText.setText("销售方：" + item.saler_name);
            holder.amountText.setText("￥" + item.amount);
            holder.timeAndTypeText.setText(StringUtils.getDatePart(item.occurrence_at) + "  " + item.type);
            holder.serialNoText.setText(item.serial_no);
            // A duplicated invoice shows the duplicate label and the fail icon; otherwise the
            // label is hidden and the pass icon is shown.
            holder.duplicateText.setVisibility(item.invoice_duplicated ? View.VISIBLE : View.GONE);
            holder.passIcon.setImageResource(item.invoice_duplicated ? R.drawable.invoice_fail : R.drawable.invoice_pass);
            holder.deleteButton.setOnClickListener(view -> onDeleteItem(item, view));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_reg_result, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
