/*
 * Shows one rating vote. It fetches the vote's title, options and previously chosen tickets, lists
 * the options with a selected or unselected icon, and sends the chosen option keys back. initData
 * reads the rating id from the intent extras and starts the load, while initView prepares the list
 * and the buttons. The options list and the selectedTickets set are shared by the activity and its
 * adapter, which reads both on every bind and changes the set on taps. A successful submit posts a
 * VoteEvent with the rating id on the default EventBus and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.welnolor.bms.event.VoteEvent;
import com.welnolor.bms.model.GetRatingVoteInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.view.MyDeviderDecoration;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class RatingVoteActivity extends BaseActivity {

    @BindView(R.id.vote_back)
    ImageText voteBack;
    @BindView(R.id.vote_title)
    TextView voteTitle;

    @BindView(R.id.vote_recyclerView)
    RecyclerView voteRecyclerView;

    @BindView(R.id.vote_send)
    TextView voteSend;
    private MyRecyclerAdaper adapter;
    /**
     * Backing list for the adapter. showVoteInfo replaces it wholesale, and getItemCount reads its
     * size directly.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Holds the keys of the currently chosen options. Because it is a set, a key is never held
     * twice, and its iteration order decides the indices used in submitVote.
     */
    private Set<String> selectedTickets = new HashSet<>();
    private String ratingId;
    /**
     * Choice mode sent by the server; the value "0" makes the adapter keep at most one selection.
     */
    private String choiceType;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, ratingId stays null and is still passed to the request.
        if (bundle != null) {
            ratingId = bundle.getString("id");
        }
        loadVoteInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vote);

        voteBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        voteRecyclerView.addItemDecoration(new MyDeviderDecoration(RatingVoteActivity.this));
        voteRecyclerView.setLayoutManager(layoutManager);
        // VERTICAL is also LinearLayoutManager's default, so setting it after attaching the
        // manager still lays the list out top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        voteRecyclerView.setAdapter(adapter);
        voteSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送投票
                v.setEnabled(false);
                v.setAlpha(0.6f);
                submitVote();
            }
        });
    }

    //加载投票信息
    private void loadVoteInfo() {
        // Only a response code of "200" updates the screen. Other codes and errors leave the list
        // empty, and errors are only logged.
        subscribeHttp(ObjectRequest.getInstance().getRatingVote(ratingId), new HttpSubscriber<PackResponse<GetRatingVoteInfo>>(false, RatingVoteActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getRatingVoteList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetRatingVoteInfo> getRatingVotePackResponse) {
                super.onNext(getRatingVotePackResponse);
                switch (getRatingVotePackResponse.getCode()) {
                    case "200":
                        showVoteInfo(getRatingVotePackResponse.getData());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //提交投票
    private void submitVote() {
        Map<String, String> params = new HashMap<>();

        // Each selected key becomes a numbered form entry. With keys a and b the map holds
        // tickets[0]=a and tickets[1]=b, in whatever order the HashSet iterates. An empty
        // selection sends an empty map.
        int i = 0;
        for (String key : selectedTickets) {
            params.put("tickets[" + i + "]", key);
            i++;
        }
        subscribeHttp(ObjectRequest.getInstance().submitMap2(ratingId,
                params), new HttpSubscriber<PackResponse<String>>(false, RatingVoteActivity.this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enableSendButton();
                LogUtils.logError("", "saveRatingVoteList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // The button is re-enabled before the code is checked, so any reply other than
                // "200" lets the user try again; on "200" the screen closes anyway.
                enableSendButton();
                switch (packResponse.getCode()) {
                    case "200":
                        // The event carries ratingId so its subscribers can tell which rating
                        // received the vote.
                        EventBus.getDefault().post(new VoteEvent(ratingId));
                        exitActivity();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void showVoteInfo(GetRatingVoteInfo data) {
        // The model's title is inserted into the rating_headline_replace string resource.
        voteTitle.setText(ResourcesUtils.getStringWithArgs(R.string.rating_headline_replace, data.getModel().getTitle()));

        options = data.getOptions();
        choiceType = data.getModel().getChoice();
        // Pre-selects tickets already on record by adding each one's name to selectedTickets.
        if (data.getModel().getVoteTickets() != null && data.getModel().getVoteTickets().size() > 0)
            for (int i = 0; i < data.getModel().getVoteTickets().size(); i++) {
                selectedTickets.add(data.getModel().getVoteTickets().get(i).getName());
            }
        // The adapter is notified only when at least one option arrived.
        if (options != null && options.size() > 0) {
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
            // Binding reads the shared options and selectedTickets fields directly, so a row's
            // icon shows the set as it is at bind time.
            final String key = options.get(position).getKey();
            String name = options.get(position).getName();
            if (selectedTickets.contains(key)) {
                holder.imageView.setBackgroundResource(R.drawable.icon_selected);
            } else {
                holder.imageView.setBackgroundResource(R.drawable.icon_unselected);
            }
            holder.textView.setText(name);
            // The listener is set again on every bind, so it captures the key of the option now
            // shown in this recycled row.
            holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中
                    LogUtils.logError("", "是否单选" + choiceType);
                    // In single-choice mode the set is emptied first, so the tapped key is always
                    // added afterwards. Tapping an option that is already selected therefore keeps
                    // it selected. In other modes a tap toggles that key.
                    if ("0".equals(choiceType)) {
                        selectedTickets.clear();
                    }
                    if (selectedTickets.contains(key)) {
                        selectedTickets.remove(key);
                    } else {
                        selectedTickets.add(key);
                    }
                    // Every row is refreshed, because a single-choice tap can change the icon of
                    // another row as well.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = inflater.inflate(R.layout.item_rating_vote_choose, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;
            RelativeLayout backgroundLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.item_rating_vote_choose_text);
                this.imageView = (ImageView) itemView.findViewById(R.id.item_rating_vote_choose_image);
                this.backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.item_rating_vote_choose_background);
            }
        }
    }

    /**
     * voteSend is null once the binder's unbind has run, hence the check.
     */
    private void enableSendButton() {
        if (voteSend != null) {
            voteSend.setAlpha(1);
            voteSend.setEnabled(true);
        }
    }
}
