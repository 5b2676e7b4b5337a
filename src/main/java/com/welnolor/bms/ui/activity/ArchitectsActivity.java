/*
 * Lets the user review a project's architects, set each one's contribution share, and send the
 * edited list back. The list arrives as a sticky EventBus ArrayList, is copied into architectsList
 * and is shown by MyRecyclerAdaper. Tapping a row opens the shared single-choice popup with the
 * percentage options built in initView, and the chosen key is written into that row's bean. Only a
 * tap on the back control's text posts architectsList under the tag "ArchitectsBeanList". In
 * single mode the offered options are cut so that the shares of all rows stay within 100%.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextCenterTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.DoubleUtil;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ArchitectsActivity extends BaseActivity{
    @BindView(R.id.architects_back)
    ImageText architectsBack;
    @BindView(R.id.architects_search)
    TextCenterTextImage architectsSearch;
    @BindView(R.id.architects_recyclerview)
    RecyclerView architectsRecyclerview;
    private MyRecyclerAdaper adapter;
    /**
     * This is the working copy shown by the adapter. getOptionList replaces the reference, and the
     * adapter always reads this field, so the new list is what gets drawn.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architectsList = new ArrayList<>();
    private String clientName;
    private SingleChooseForOpetionPopUpwindow popupWindow;
    private List<OptionsBean.ValueBean> optionList = new ArrayList<>();
    /**
     * Read from the "isDouble" extra. True offers options from 200% downward in 5% steps with no
     * cap. False offers options from 100% downward in 10% steps, limited by what the other rows
     * already hold.
     */
    private boolean doubleMode;
    /**
     * The share still free for the clicked row, counted in tenths, so 10 means 100%. It is
     * recomputed on every row click.
     */
    private int remainingPercent = 10;

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_architects);
        //填充数据
        doubleMode = getIntent().getBooleanExtra("isDouble",false);
        if(doubleMode){
            // The float loop variable is reset to the rounded value so that error from repeated
            // float subtraction doesn't pile up. For example, a raw 1.8499999 becomes 1.85 before
            // the next 0.05 is taken off.
            for (float i =2.00f ; i>=0f;i -=0.05){
                float round = (float) DoubleUtil.round(i,2);
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                // The label rounds rather than truncates, so 0.35 gives 35%. The key is the same
                // value rounded to two places, as a string.
                String per = Math.round(round*100)+"%";
                valueBean.setName(per);
                valueBean.setKey(""+DoubleUtil.round(round,2));
                LogUtils.logDefault("i ====>00>>> "+round);
                LogUtils.logDefault("i ====>11>>> "+(int)(round*10));
                LogUtils.logDefault("i ====>22>>> "+round);
                optionList.add(valueBean);
                // the next step starts from the rounded value
                i = round;
            }
        }else{
            // One option per tenth starting at 1.00, so index k holds (10 - k) / 10. The row click
            // handler relies on this layout when it drops leading entries with subList.
            for (float i =1.00f ; i>=0f;i -=0.1){
                float round = (float) DoubleUtil.round(i,2);
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setName((int)(DoubleUtil.round(round,2)*100)+"%");
                valueBean.setKey(""+DoubleUtil.round(round,2));
                LogUtils.logDefault("i ====>00>>> "+round);
                LogUtils.logDefault("i ====>11>>> "+(int)(DoubleUtil.round(round,2)*100)+"%");
                LogUtils.logDefault("i ====>22>>> "+DoubleUtil.round(round,2));
                optionList.add(valueBean);
                // the next step starts from the rounded value
                i = round;
            }
        }
        // The image half of the back control leaves without posting, so any edits are dropped.
        architectsBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }


        });
        // Only a click on the text half sends the edited list back; long clicks do nothing.
        architectsBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onLongClick(View view) {

            }

            @Override
            public void onClick(View view) {
                sendArchitectsAndExit();
            }
        });
        // Sticky registration hands an ArrayList that was already posted as a sticky event to
        // getOptionList.
        EventBus.getDefault().registerSticky(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        architectsRecyclerview.addItemDecoration(new MyDeviderDecoration(this));

        BaseBundle bundle = getIntent().getExtras();
        if(null != bundle){
            clientName = bundle.getString("clientName");
        }
        LogUtils.logError("","收到 : "+clientName);
        architectsSearch.setTextTwo(clientName);
        architectsRecyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        architectsRecyclerview.setAdapter(adapter);
        // One popup is created per activity and reused by every row; each click swaps in its own
        // listener and data.
        if(popupWindow == null ){
            popupWindow = new SingleChooseForOpetionPopUpwindow(this);
        }
    }

    private void sendArchitectsAndExit() {
        EventBus.getDefault().post(architectsList,"ArchitectsBeanList");
        exitActivity();
    }

    /**
     * Copies the name, contribution, engineer id and project id of each incoming bean into a new
     * bean, so edits stay off the sender's objects. A null list yields an empty working list
     * without an adapter refresh. Either way the sticky ArrayList event is removed so that it is
     * not delivered again.
     */
    @Subscriber
    public void getOptionList(ArrayList<ProjectInfo.ProjectArchitectsBean> projectArchitectsBeans){
        if(null == projectArchitectsBeans){
            LogUtils.logError("","收到请  == null");
            architectsList = new ArrayList<>();
        }else{
            LogUtils.logError("","收到请求   != null");
            architectsList = new ArrayList<>();
            for (int i=0;i<projectArchitectsBeans.size();i++){
                ProjectInfo.ProjectArchitectsBean projectArchitectsBean = new ProjectInfo.ProjectArchitectsBean();
                projectArchitectsBean.setName(projectArchitectsBeans.get(i).getName());
                projectArchitectsBean.setContribution(projectArchitectsBeans.get(i).getContribution());
                projectArchitectsBean.setEngineer_id(projectArchitectsBeans.get(i).getEngineer_id());
                projectArchitectsBean.setProject_id(projectArchitectsBeans.get(i).getProject_id());
                architectsList.add(projectArchitectsBean);
            }
            adapter.notifyDataSetChanged();
            LogUtils.logError("","传入 : "+projectArchitectsBeans.toString());
        }
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }

    /**
     * A back key press leaves through exitActivity and consumes the event, so, like the back
     * image, it posts nothing. Other keys and key releases go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    exitActivity();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder>{
        private final Context context;
        private final LayoutInflater inflater;

        public MyRecyclerAdaper(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            LogUtils.logError("","=>>>>>>> : "+architectsList.get(position).getName());
            holder.textOne.setText(architectsList.get(position).getName());
            // A null contribution counts as 0, and the label rounds to whole percent; for example,
            // 0.35 shows 35%.
            double contribution = architectsList.get(position).getContribution() == null?0:architectsList.get(position).getContribution();
            holder.textTwo.setText((int)Math.round(contribution*100)+"%");
            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logError("","点击");
                    // Starts from the whole, 10 tenths, and subtracts every other row's share
                    // truncated to tenths. For example, others at 0.3 and 0.2 leave 10 - 3 - 2 =
                    // 5.
                    remainingPercent = 10;
                    for(int i =0; i<architectsList.size();i++){
                        if(i != position){
                            Double otherContribution = architectsList.get(i).getContribution() != null?architectsList.get(i).getContribution():0;
                            remainingPercent = remainingPercent -(int)(otherContribution*10);
                        }
                    }
                    // The listener captures this row's position and holder. The choice is written
                    // to that bean, and its label is set directly without notifying the adapter.
                    popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                        @Override
                        public void onItemSelected(String key, String name) {
                            architectsList.get(position).setContribution(Double.parseDouble(key));
                            holder.textTwo.setText(name);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    if(doubleMode){
                        popupWindow.setData(optionList);
                    }else{
                        // Skips the first 10 - remainingPercent options so the picked share keeps
                        // the total within 100%. For example, 5 tenths left gives subList(5,
                        // size), which starts at 50%.
                        popupWindow.setData(optionList.subList(10-remainingPercent,optionList.size()));
                    }
                    popupWindow.showWithSelection("",holder.background);
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_architets_list,parent,false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return architectsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView image;
            TextView textOne;
            TextView textTwo;
            RelativeLayout background;
            public MyViewHolder(final View itemView) {
                super(itemView);
                textOne = itemView.findViewById(R .id.item_architets_text_one);
                textTwo = itemView.findViewById(R .id.item_architets_text_two);
                image = itemView.findViewById(R .id.item_architets_image);
                background = itemView.findViewById(R.id.item_background);
            }

        }
    }


    /**
     * Reserves dividerHeight pixels below every item in getItemOffsets and fills that strip in
     * onDraw, across the list's width inside its padding.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration{
        private Paint dividerPaint;
        private int dividerHeight;

        public MyDeviderDecoration(Context context){
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            // Stops one short of the child count, so the last visible child gets no line, though
            // its offset is still reserved.
            for(int i = 0;i<childCount -1;i++){
                View view = parent.getChildAt(i);
                int top = view.getBottom();
                int bottom = view.getBottom()+dividerHeight;
                c.drawRect(left,top,right,bottom,dividerPaint);
            }
        }
    }
}
