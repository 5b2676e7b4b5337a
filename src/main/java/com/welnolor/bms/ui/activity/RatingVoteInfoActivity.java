/*
 * Shows the tallied results of one rating vote as rows, each with an option title, its ticket
 * count and a progress bar. initData reads the rating id and a title from the intent extras and
 * requests the results. When the server answers with code "200", showVoteResult stores the list
 * and the bar scale and then refreshes the adapter. The adapter reads the activity's results and
 * maxCount fields on every bind. A divider decoration class is declared alongside the adapter.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetRatingVoteResultInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.progressbar.RoundCornerProgressBar;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class RatingVoteInfoActivity extends BaseActivity {

    @BindView(R.id.vote_back)
    ImageText voteBack;
    @BindView(R.id.vote_title)
    TextView voteTitle;

    @BindView(R.id.vote_recyclerView)
    RecyclerView voteRecyclerView;

    private MyRecyclerAdaper adapter;
    /**
     * Starts empty so getItemCount can be called before any response has arrived.
     */
    private List<GetRatingVoteResultInfo.ListBean> results = new ArrayList<>();
    private String ratingId;
    private String title;
    /**
     * Upper bound shared by every row's progress bar. It stays 0 until a non-empty result list
     * arrives, and keeps its old value if a later list is empty.
     */
    private int maxCount;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ratingId = bundle.getString("id");
            // The title comes from the extras rather than from the server response, and is shown
            // unchanged.
            title = bundle.getString("title");
        }
        loadVoteResult();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vote_result);

        voteBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        voteRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        voteRecyclerView.setAdapter(adapter);
    }

    //加载投票结果
    private void loadVoteResult() {
        // Errors are only logged and codes other than "200" are ignored, so in both cases the list
        // stays as it was.
        subscribeHttp(ObjectRequest.getInstance().getRatingVoteResult(ratingId), new HttpSubscriber<PackResponse<GetRatingVoteResultInfo>>(false, RatingVoteInfoActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getRatingVoteList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetRatingVoteResultInfo> getRatingVoteResultInfoPackResponse) {
                super.onNext(getRatingVoteResultInfoPackResponse);
                switch (getRatingVoteResultInfoPackResponse.getCode()) {
                    case "200":
                        showVoteResult(getRatingVoteResultInfoPackResponse.getData());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void showVoteResult(GetRatingVoteResultInfo data) {
        // the first entry's count is the scale for every progress bar
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // With results 12, 7 and 3, the scale is 12: the first bar is full and the others
            // stand at 7/12 and 3/12.
            maxCount = data.getList().get(0).getResult();
        }
        voteTitle.setText(title);
        // getItemCount calls results.size(), so a missing list is replaced by an empty one.
        this.results = (data != null && data.getList() != null) ? data.getList() : new ArrayList<GetRatingVoteResultInfo.ListBean>();
        // A refresh is triggered only when the list holds at least one entry.
        if (results != null && results.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        private LayoutInflater inflater;
        private Context context;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            int ticketCount = results.get(position).getResult();
            String ticketName = results.get(position).getTitle();

            // Every row uses the same maxCount, so bar lengths can be compared across rows.
            holder.progressBar.setMax(maxCount);
            holder.progressBar.setProgress(ticketCount);
            holder.titleView.setText(ticketName);
            // The count is turned into a string and inserted into the rating_ticket string
            // resource.
            holder.countView.setText(ResourcesUtils.getStringWithArgs(R.string.rating_ticket,
                    "" + results.get(position).getResult()));

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_rating_vote_result, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView countView;
            RoundCornerProgressBar progressBar;

            RelativeLayout backgroundLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.item_rating_vote_text);
                this.countView = (TextView) itemView.findViewById(R.id.item_rating_vote_result_count);
                this.progressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.item_rating_vote_result_image);
                this.backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.item_rating_vote_result_background);

            }
        }
    }

    /**
     * Item decoration that reserves dividerHeight pixels below rows and paints a bar of that
     * height across the list's padded width using paint.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private Paint paint;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom offset is set, so space appears under each row and none above the
            // first.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            int left = parent.getPaddingLeft();
            // The bar spans from the left padding to the width minus the right padding, so it does
            // not run under the padding.
            int right = parent.getWidth() - parent.getPaddingRight();
            int bottom;
            int top;
            // The loop stops at count - 1, so the last attached child gets no bar, even though
            // getItemOffsets still reserved space under it.
            for (int i = 0; i < count - 1; i++) {
                View childView = parent.getChildAt(i);
                top = childView.getBottom();
                bottom = childView.getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
