/*
 * Shows one callback record. initView inflates the layout, wires the back button and reads the
 * "callbackId" extra. onResume then calls loadData, which requests the record by that id and
 * passes its model to fillInfo only when the response code is "200". fillInfo writes the client,
 * contact, implement, score, description and creator values into the bound rows, and lists the
 * record's question-and-answer pairs through MyTypeAdapter in a list that does not scroll. When a
 * date is present, the implement date row opens ImplementInfoActivity for the linked implement.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetCallBackEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.manager.FullyLinearLayoutManager;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CallBackInfoActivity extends BaseActivity {


    @BindView(R.id.call_back_back)
    ImageText callBackBack;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.call_back_search)
    TextSearchImage callBackSearch;
    @BindView(R.id.call_back_implement_creat_by)
    TextTextImage callBackImplementCreatBy;
    @BindView(R.id.call_back_implement_date)
    TextTextImage callBackImplementDate;
    @BindView(R.id.call_back_department)
    TextTextImage callBackDepartment;
    @BindView(R.id.call_back_job_position)
    TextTextImage callBackJobPosition;
    @BindView(R.id.call_back_email)
    TextTextImage callBackEmail;
    @BindView(R.id.call_back_mobile_phone)
    TextTextImage callBackMobilePhone;
    @BindView(R.id.call_back_satisfaction_score)
    TextTextImage callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TextTextImage callBackSkillScore;
    @BindView(R.id.call_back_description)
    TitleEditImage callBackDescription;
    @BindView(R.id.call_back_creat_by)
    TextTextImage callBackCreatBy;
    @BindView(R.id.call_back_creat_at)
    TextTextImage callBackCreatAt;
    @BindView(R.id.call_back_question)
    NoScrollRecyclerView callBackQuestion;
    @BindView(R.id.call_back_contact)
    TextTextImage callBackContact;
    /**
     * Id of the record to show. It is read from the launching intent's "callbackId" extra in
     * initView, stays null when the intent carries no extras, and is sent by every loadData
     * request.
     */
    private String callbackId;
    /**
     * Replaced by a new adapter each time fillInfo receives a non-null question list.
     */
    private MyTypeAdapter adapter;

    @Override
    protected void initData() {

    }



    /**
     * Fills the screen from one loaded record, and runs again on every successful reload, so each
     * row is overwritten rather than appended to. Rows whose source object is null keep whatever
     * text they already had. The creator row is the exception: it falls back to the "not set"
     * string.
     */
    private void fillInfo(final GetCallBackEditInfo.ModelBean model) {
        // The sales rep name, contact name and implement date rows are filled only when the record
        // has an implement. Without one they are left unchanged, even if a contact exists.
        if(model.getImplement() != null){
            if (model.getSalesRep() != null) {
                callBackImplementCreatBy.setTextTwo(model.getSalesRep().getName());

            }
            if (model.getContact() != null) {
                callBackContact.setTextTwo(model.getContact().getName());
            }
            // A null or empty arrival date means there is no implement visit to open, so the row
            // shows the "not set" string in the c999999 colour and no click listener is attached
            // here.
            if (!TextUtils.isEmpty(model.getImplement().getArrived_at())) {
                callBackImplementDate.setTextTwo(StringUtils.getDatePart(model.getImplement().getArrived_at()));
                callBackImplementDate.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
                // The listener captures model, so a click opens the implement of the record that
                // was loaded when the listener was set. The client name extra is null when the
                // record has no client.
                callBackImplementDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
                    @Override
                    public void onImageClick(View v) {
                        Intent intent = new Intent(CallBackInfoActivity.this, ImplementInfoActivity.class);
                        intent.putExtra("implementId", model.getImplement().getId());
                        intent.putExtra("clientId", model.getClient_id());
                        intent.putExtra("clientName", model.getClient() != null ? model.getClient().getName() : null);
                        launchIntent(intent);
                    }
                });
            } else {
                callBackImplementDate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                callBackImplementDate.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
            }
        }
        //关于RecyclerView
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        // A null list hides the question section entirely. An empty list keeps the section visible
        // with no rows, since getItemCount returns 0.
        if (model.getCallbackQnas() == null) {
            callBackQuestion.setVisibility(View.GONE);

        } else {
            callBackQuestion.setVisibility(View.VISIBLE);
            adapter = new MyTypeAdapter(this, model.getCallbackQnas());
            callBackQuestion.setLayoutManager(linearLayoutManager);
            callBackQuestion.setAdapter(adapter);
        }
        callBackDescription.setTextTwo(model.getDescription());
        if (model.getContact() != null) {
            callBackDepartment.setTextTwo(model.getContact().getDepartment());
            callBackJobPosition.setTextTwo(model.getContact().getJob_position());
            callBackEmail.setTextTwo(model.getContact().getEmail());
            callBackMobilePhone.setTextTwo(model.getContact().getMobile());

        }
        // The scores are turned into text by string concatenation, so the rows receive whatever
        // text the score values convert to.
        callBackSatisfactionScore.setTextTwo(model.getSatisfaction_score()+"");
        callBackSkillScore.setTextTwo(model.getSkill_score()+"");
        if (model.getClient() != null) {
            callBackSearch.setTextTwo(model.getClient().getName());
        }
        // The creator name is shown only when a creator exists and TextUtil.a returns false for
        // that name; otherwise the row shows the "not set" string.
        if (model.getCreatedBy() != null && !TextUtil.a(model.getCreatedBy().getName())) {
            callBackCreatBy.setTextTwo(model.getCreatedBy().getName());
        } else {
            callBackCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        callBackCreatAt.setTextTwo(StringUtils.truncateTo16(model.getCreated_at()));
    }

    /**
     * Sends the request for callbackId through subscribeHttp, with a subscriber bound to this
     * activity. The page is filled only from a response whose code equals "200". Any other code
     * leaves the screen unchanged after the base subscriber's own handling.
     */
    public void loadData() {
        subscribeHttp(ObjectRequest.getInstance().getCallBackEditById(callbackId), new HttpSubscriber<PackResponse<GetCallBackEditInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first; the message is then only
                // logged, and the screen keeps its previous content.
                super.onError(e);
                LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

            }

            @Override
            public void onNext(PackResponse<GetCallBackEditInfo> getCallBackEditInfoPackResponse) {
                super.onNext(getCallBackEditInfoPackResponse);

                switch (getCallBackEditInfoPackResponse.getCode()) {
                    case "200":
                        fillInfo(getCallBackEditInfoPackResponse.getData().getModel());
                        break;
                }


            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the record each time the screen returns
        // to the front, including after coming back from ImplementInfoActivity.
        loadData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_call_back_info);
        callBackBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        BaseBundle extras = getIntent().getExtras();
        if (extras !=null){
            callbackId = extras.getString("callbackId");
        }
        // The toast only warns. initView carries on, and loadData still runs with the empty id
        // when the activity resumes.
        if (TextUtils.isEmpty(callbackId)){
            ToastUtils.showShortToast("回放记录id为null");
        }
    }

    /**
     * 内部类
     **/
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.MyViewHolder> {
        //关于实体类 CallbackQnasBean
        private List<GetCallBackEditInfo.ModelBean.CallbackQnasBean> questions;
        /**
         * Created once from the activity context and reused for every row inflated in
         * onCreateViewHolder.
         */
        private LayoutInflater inflater;


        /**
         * Keeps the given list itself rather than a copy, so rows reflect its contents at the time
         * each row is bound.
         */
        public MyTypeAdapter(Context context, List<GetCallBackEditInfo.ModelBean.CallbackQnasBean> questions) {
            this.questions = questions;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (questions.get(position).getQuestion() != null) {
                holder.questionText.setText(questions.get(position).getQuestion().getQuestion());
            }
            // Disabling the answer field makes each answer display-only. An empty answer shows the
            // "not set" string as a hint instead of text.
            holder.answerEdit.setEnabled(false);
            if (TextUtils.isEmpty(questions.get(position).getAnswer())) {
                holder.answerEdit.setHint(R.string.not_set);
            } else {
                holder.answerEdit.setText(questions.get(position).getAnswer());

            }
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //做填充View
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            EditText answerEdit;
            RelativeLayout answerLayout;

            /**
             * Looks up the question label, answer field and row container once per holder, so
             * onBindViewHolder only has to set values.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                questionText = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                answerEdit = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                answerLayout = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);

            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so an adapter built with null shows no rows.
            return questions == null ? 0 : questions.size();
        }
    }
    //为RecyclerView添加分割线
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration
    {
        //自定义分割线Divider
        private int dividerHeight;
        /**
         * Paint used by onDraw to fill each divider rectangle.
         */
        private Paint dividerPaint;

        /**
         * Adds dividerHeight below every item, which reserves the gap that onDraw paints into.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);//从底部留出间隔
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            // Draws one band of height dividerHeight directly under each visible child except the
            // last, spanning the width between the list's left and right padding. For example,
            // with 4 children the bands go under children 0, 1 and 2.
            int childCount = parent.getChildCount();
            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getWidth() - parent.getPaddingRight();
            int i;
            for (i = 0; i < childCount - 1; i++)
            {
                View childView = parent.getChildAt(i);

                int top = childView.getBottom();
                int bottom = top + dividerHeight;
                c.drawRect(dividerLeft, top, dividerRight, bottom, dividerPaint);
            }
        }
    }
}
