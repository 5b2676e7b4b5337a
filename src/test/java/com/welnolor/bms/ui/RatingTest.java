/*
 * Drives the rating module through its views. Each test builds the list screen, taps rows by their
 * text and lets RecordFlow follow and set up the screen that the tap starts. Votes and scores are
 * entered with clicks and synthesised touches. Results are read back from row texts, toasts, the
 * latest dialog and the resource behind a status icon. Tests that change a rating resume the list
 * with RecordFlow.back before checking its row, and the 2000dp-tall screen lets the lists lay out
 * enough rows to be read by child index.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.RatingActivity;
import com.welnolor.bms.ui.activity.RatingRatingActivity;
import com.welnolor.bms.ui.activity.RatingResultScoreActivity;
import com.welnolor.bms.ui.activity.RatingScoreActivity;
import com.welnolor.bms.ui.activity.RatingVoteActivity;
import com.welnolor.bms.ui.activity.RatingVoteInfoActivity;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Ratings (评测投票): the list, votes and their results, scoring colleagues, the scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RatingTest extends LoggedInTest {

    /**
     * The list screen used by every test: other screens open from its rows, and it is resumed
     * afterwards to show their effect.
     */
    private ActivityController<RatingActivity> list;

    /**
     * Built and set up directly rather than reached from the home grid, so every test starts on
     * the list.
     */
    @Before
    public void open() throws Exception {
        // The home grid's 评测投票 icon starts it (RecordFlow.openModule once the grid is in the build).
        list = Robolectric.buildActivity(RatingActivity.class).setup();
    }

    private static RecyclerView rows(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Taps the rating's row in the list and returns the screen it opens. */
    private <T extends Activity> ActivityController<T> open(String title, Class<T> screen) {
        // Waits for the row bearing the title, taps that text inside it, then waits for the
        // matching activity start and sets up that screen.
        CaseFlow.tapText(CaseFlow.waitForRow(rows(list.get(), R.id.recyclerView), title), title);
        return RecordFlow.follow(screen);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast with the same text shown earlier stops
        // matching once a newer one appears.
        AppFlow.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the back arrow of the title bar. */
    private static void tapBack(Activity screen, int titleBar) {
        // The back arrow is the iv_it_image view inside the given title bar layout.
        screen.findViewById(titleBar).findViewById(R.id.iv_it_image).performClick();
    }

    /** Touches the bar on its n-th star. */
    private static void tapStars(ScaleRatingBar bar, int stars) {
        // Aims at the centre of the chosen star, treating the bar as five equal stars: for a 500
        // px bar and 4 stars, x = 500 × 3.5 / 5 = 350, midway between 300 and 400.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at half the bar's height is dispatched, with no ACTION_DOWN before
        // it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void aVoteCastFromTheListMarksItsRowVoted() {
        RatingVoteActivity vote = open("优秀员工评选", RatingVoteActivity.class).get();
        RecyclerView options = rows(vote, R.id.vote_recyclerView);
        // An option is chosen by tapping its text; the screen is expected to close once the vote
        // is saved.
        CaseFlow.tapText(CaseFlow.waitForRow(options, "王磊"), "王磊");
        vote.findViewById(R.id.vote_send).performClick();
        AppFlow.waitFor("the vote to be saved", vote::isFinishing);
        RecordFlow.back(list);
        // The list is resumed first so that it reloads; a row is then found by its 已投票 status, and
        // the next line checks that this row belongs to the vote just cast.
        AppFlow.waitFor("the row marked voted", () -> RecordFlow.row(rows(list.get(), R.id.recyclerView), "已投票") != null);
        assertTrue(String.join(" ", AppFlow.texts(RecordFlow.row(rows(list.get(), R.id.recyclerView), "已投票"))).contains("优秀员工评选"));
    }

    @Test
    public void aClosedVoteShowsItsCountsMostVotesFirst() {
        RatingVoteInfoActivity result = open("团建活动地点投票", RatingVoteInfoActivity.class).get();
        RecyclerView counts = rows(result, R.id.vote_recyclerView);
        CaseFlow.waitForRow(counts, "崇明岛");
        // Child 0 is the top row, so this fails unless the option with the most votes is laid out
        // first, with its count shown as 票.
        assertEquals("[千岛湖, 3票]", AppFlow.texts(counts.getChildAt(0)).toString());
        assertEquals("团建活动地点投票", ((TextView) result.findViewById(R.id.vote_title)).getText().toString());
    }

    /** Opens the colleague's scores, gives each dimension four stars, goes back and waits for the mark. */
    private static void score(RecyclerView people, String name) {
        CaseFlow.tapText(CaseFlow.waitForRow(people, name), name);
        ActivityController<RatingScoreActivity> score = RecordFlow.follow(RatingScoreActivity.class);
        RecyclerView dimensions = rows(score.get(), R.id.rating_score_recyclerView);
        CaseFlow.waitForRow(dimensions, "团队协作");
        // Takes the first three laid-out children as the dimensions, so the score screen must show
        // at least three.
        for (int i = 0; i < 3; i++) {
            tapStars(dimensions.getChildAt(i).findViewById(R.id.item_rating_score_bar), 4);
        }
        // The count beside the first bar echoes the value set by the touch.
        assertEquals("4", ((TextView) dimensions.getChildAt(0).findViewById(R.id.item_rating_score_count)).getText().toString());
        tapBack(score.get(), R.id.rating_score_back);
        AppFlow.waitFor("the scores to be saved", score.get()::isFinishing);
        ImageView mark = CaseFlow.waitForRow(people, name).findViewById(R.id.rating_status);
        // The icon is checked through the resource it was created from; the wait ends once the row
        // shows icon_voted.
        AppFlow.waitFor(name + " marked scored", () -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.icon_voted);
    }

    @Test
    public void scoringAColleagueMarksThemScoredButTheRatingIsNotYetComplete() {
        RatingRatingActivity rating = open("季度互评", RatingRatingActivity.class).get();
        RecyclerView people = rows(rating, R.id.recyclerView);
        CaseFlow.waitForRow(people, "孙浩");
        // This rating lists exactly three colleagues.
        assertEquals(3, people.getAdapter().getItemCount());
        score(people, "王磊");
        // Only one of the three has been scored, so sending is refused with a toast and the screen
        // stays open.
        rating.findViewById(R.id.rating_send).performClick();
        waitForToast("您还没有完全完成");
        assertFalse(rating.isFinishing());
    }

    @Test
    public void scoringEveryColleagueCompletesTheRatingAndMarksItsRow() {
        RatingRatingActivity rating = open("季度互评", RatingRatingActivity.class).get();
        RecyclerView people = rows(rating, R.id.recyclerView);
        // Every listed colleague is scored before sending, which is what lets the rating complete.
        for (String name : new String[]{"李娜", "王磊", "孙浩"}) {
            score(people, name);
        }
        rating.findViewById(R.id.rating_send).performClick();
        waitForToast("感谢您参与互评");
        RecordFlow.back(list);
        AppFlow.waitFor("the row marked done", () -> RecordFlow.row(rows(list.get(), R.id.recyclerView), "已投票") != null);
        assertTrue(String.join(" ", AppFlow.texts(RecordFlow.row(rows(list.get(), R.id.recyclerView), "已投票"))).contains("季度互评"));
    }

    /** Opens the department filter once its options have come (a tap before does nothing). */
    private static void openDepartments(RatingRatingActivity rating) {
        // Reads the private departmentPopup field by reflection, and clicks the department row
        // only once that field is set.
        AppFlow.waitFor("the departments", () -> org.robolectric.util.ReflectionHelpers.getField(rating, "departmentPopup") != null);
        rating.findViewById(R.id.rating_department_rl).performClick();
    }

    @Test
    public void aClosedEvaluationListsAverageScoresAndFiltersByDepartment() {
        RatingRatingActivity rating = open("2024年度互评", RatingRatingActivity.class).get();
        RecyclerView people = rows(rating, R.id.recyclerView);
        CaseFlow.waitForRow(people, "孙浩");
        List<String> top = AppFlow.texts(people.getChildAt(0));
        // The top row must hold a colleague's name together with an average in 分; a closed
        // evaluation also hides its send button.
        assertTrue(top.toString(), top.contains("王磊") && top.contains("4.5分"));
        assertEquals(View.GONE, rating.findViewById(R.id.rating_send).getVisibility());
        openDepartments(rating);
        CaseFlow.tapText(CaseFlow.popupWith("技术部"), "技术部");
        // Picking one department leaves a single row.
        AppFlow.waitFor("only 技术部", () -> people.getAdapter().getItemCount() == 1);
        CaseFlow.tapText(CaseFlow.waitForRow(people, "王磊"), "王磊");
        RatingResultScoreActivity scores = RecordFlow.follow(RatingResultScoreActivity.class).get();
        RecyclerView dimensions = rows(scores, R.id.rating_score_recyclerView);
        // Waits until three dimension rows are laid out; averages keep one decimal, 4.5, while a
        // whole score shows as 5 with no decimal.
        AppFlow.waitFor("the dimensions", () -> dimensions.getChildCount() == 3);
        assertEquals("[工作态度, 4.5]", AppFlow.texts(dimensions.getChildAt(0)).toString());
        assertEquals("[专业能力, 5]", AppFlow.texts(dimensions.getChildAt(1)).toString());
    }

    @Test
    public void aDepartmentWithNobodyToRateShowsAnEmptyList() {
        RatingRatingActivity rating = open("季度互评", RatingRatingActivity.class).get();
        RecyclerView people = rows(rating, R.id.recyclerView);
        CaseFlow.waitForRow(people, "孙浩");
        openDepartments(rating);
        CaseFlow.tapText(CaseFlow.popupWith("财务部"), "财务部");
        // A department with nobody to rate empties the adapter to zero items.
        AppFlow.waitFor("an empty list", () -> people.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aPositionOfTheDepartmentNarrowsThePeopleToRate() {
        RatingRatingActivity rating = open("季度互评", RatingRatingActivity.class).get();
        RecyclerView people = rows(rating, R.id.recyclerView);
        CaseFlow.waitForRow(people, "王磊");
        openDepartments(rating);
        CaseFlow.tapText(CaseFlow.popupWith("销售部"), "销售部");
        // The department filter first narrows the list to two rows without the named colleague;
        // the position popup then narrows it further, here to none.
        AppFlow.waitFor("only 销售部", () -> people.getAdapter().getItemCount() == 2 && CaseFlow.row(people, "王磊") == null);
        rating.findViewById(R.id.rating_position_rl).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("销售经理"), "销售经理");
        AppFlow.waitFor("no 销售经理 to rate", () -> people.getAdapter().getItemCount() == 0);
    }

    @Test
    public void leavingUnscoredAsksBeforeGivingUp() {
        RatingRatingActivity rating = open("季度互评", RatingRatingActivity.class).get();
        CaseFlow.tapText(CaseFlow.waitForRow(rows(rating, R.id.recyclerView), "李娜"), "李娜");
        RatingScoreActivity score = RecordFlow.follow(RatingScoreActivity.class).get();
        CaseFlow.waitForRow(rows(score, R.id.rating_score_recyclerView), "工作态度");
        tapBack(score, R.id.rating_score_back);
        // Leaving before scoring shows a prompt, whose text is read from the decor view of the
        // latest dialog.
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还未完成投票,是否放弃"));
        // Confirming the prompt gives up on the score and closes the screen.
        RecordFlow.confirmPrompt();
        assertTrue(score.isFinishing());
    }

    @Test
    public void aVoteWithoutRightOrNotYetOpenOnlyTellsSo() {
        // Neither row opens a screen: each tap only shows its own toast, and the final check is
        // that no vote screen was started.
        CaseFlow.tapText(CaseFlow.waitForRow(rows(list.get(), R.id.recyclerView), "技术部培训主题投票"), "技术部培训主题投票");
        waitForToast("您没有投票权限");
        CaseFlow.tapText(CaseFlow.waitForRow(rows(list.get(), R.id.recyclerView), "年会节目投票"), "年会节目投票");
        waitForToast("投票尚未开启");
        assertFalse(AppFlow.started(RatingVoteActivity.class));
    }

    @Test
    public void aVoteWithNoChoiceIsRefusedAndTheScreenStays() {
        RatingVoteActivity vote = open("优秀员工评选", RatingVoteActivity.class).get();
        CaseFlow.waitForRow(rows(vote, R.id.vote_recyclerView), "王磊");
        View send = vote.findViewById(R.id.vote_send);
        send.performClick();
        // Sending with no option chosen ends with the send button enabled again and the screen
        // still open.
        AppFlow.waitFor("the refusal", send::isEnabled);
        assertFalse(vote.isFinishing());
    }
}
