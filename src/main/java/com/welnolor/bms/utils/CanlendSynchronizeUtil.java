/*
 * Synchronises the device calendar with the server in two steps. syncCalendars snapshots upcoming
 * device events, fetches the server's update, create and delete lists and applies them in that
 * order through CalendarContractUtil. saveSynchronizedCalendars then re-reads the device calendar
 * and posts it back with the ids of newly created events. Static collections carry data from the
 * fetch callback into the save request, and events are matched through system_calendar_id, formed
 * as device id, underscore, provider event id.
 */
package com.welnolor.bms.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welnolor.bms.model.GetCalendarSynchronizeList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CanlendSynchronizeUtil {

    /**
     * Maps "SaveData[<server id>]" to "<device id>_<new event id>" for events created in this run;
     * cleared at the start of each server response.
     */
    private static Map<String,String> saveDataMap = new HashMap<>();
    /**
     * Snapshot of upcoming device events; syncCalendars appends to it for matching, and
     * saveSynchronizedCalendars clears and refills it.
     */
    private static List<Map<String,String>> localCalendars = new ArrayList<>();
    private static Map<String,String> requestParams = new HashMap<>();
    /**
     * Server ids from the update list that match no local event; filled and cleared only in the
     * response handler.
     */
    private static List<String> newSystemCalendarIds = new ArrayList<>();
    /**
     * 同步日历
     */
    public static void syncCalendars(){
        // Snapshot taken before the request so update entries can be checked against current
        // device events.
        localCalendars.addAll(CalendarContractUtil.queryUpcomingEvents(Platform.getInstance().getTopActivity()));
        LogUtils.logDefault("开始搜索");
        ObjectRequest.getInstance().getCalendarSynchronizeList().subscribe(new HttpSubscriber<PackResponse<GetCalendarSynchronizeList>>(){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(PackResponse<GetCalendarSynchronizeList> getCalendarSynchronizeData) {
                super.onNext(getCalendarSynchronizeData);
                // Clearing here keeps entries from an earlier response out of this run's save
                // request.
                saveDataMap.clear();
                newSystemCalendarIds.clear();
                LogUtils.logDefault("getUpdate ==========>>>>>>> " + getCalendarSynchronizeData.getData().getUpdate().size());
                for (int i = 0; i < getCalendarSynchronizeData.getData().getUpdate().size() ; i++) {

                    updateCalendarRecord(getCalendarSynchronizeData.getData().getUpdate().get(i));
                    
                    // Logs and records the server id once if no local event has the same id.
                    boolean isIn = false;
                    for (int j = 0; j < localCalendars.size(); j++) {
                        if (localCalendars.get(j).get("Calendars[system_calendar_id]").equals(getCalendarSynchronizeData.getData().getUpdate().get(i).getSystem_calendar_id())){
                            isIn = true;
                        }
                    }

                    if (!isIn){
                        LogUtils.logDefault(" 不存在的日历 : " + getCalendarSynchronizeData.getData().getUpdate().get(i).getTitle());
                        newSystemCalendarIds.add(getCalendarSynchronizeData.getData().getUpdate().get(i).getSystem_calendar_id());
                    }
                }

                LogUtils.logDefault("getCreat ==========>>>>>>> " + getCalendarSynchronizeData.getData().getCreat().size());
                for (int i = 0; i<getCalendarSynchronizeData.getData().getCreat().size();i++){

                    Long id = createCalendarRecord(getCalendarSynchronizeData.getData().getCreat().get(i));

                    // addCalendarEvent returns the new row id, so only a -1 result is skipped;
                    // e.g. server id 7 and event 42 record SaveData[7] as "<device id>_42".
                    if (id != -1){
                        LogUtils.logDefault(getCalendarSynchronizeData.getData().getCreat().get(i).getId()+"");
                        saveDataMap.put("SaveData[" + getCalendarSynchronizeData.getData().getCreat().get(i).getId() + "]",MyController.getDeviceId() + "_" + String.valueOf(id));
                    }
                }

                LogUtils.logDefault("getDelete ==========>>>>>>> " + getCalendarSynchronizeData.getData().getDelete().size());
                for (int i = 0; i< getCalendarSynchronizeData.getData().getDelete().size(); i++){
                    deleteCalendarRecord(getCalendarSynchronizeData.getData().getDelete().get(i));
                }

                // Called inside onNext, so saving happens only after all three lists are applied;
                // a request error applies and saves nothing.
                saveSynchronizedCalendars();
            }
        });
    }

    /**
     * Clamps negative reminder minutes to 0, turns the start and end strings into seconds after
     * StringUtils.truncate to 19 characters, and inserts the event.
     */
    private static Long createCalendarRecord(GetCalendarSynchronizeList.Calendar calendar) {
        int before;
        LogUtils.logDefault("sdfsdf 创建一条记录 : " + calendar.getTitle() );
        before = parseAlarmMinutes(calendar.getAlarm_before());
        if (before < 0 ){
            before = 0;
        }
        return CalendarContractUtil.addCalendarEvent(Platform.getInstance().getTopActivity(), calendar.getTitle(),
                DateUtil.parseDateTimeToSeconds(StringUtils.truncate(calendar.getStart_at(),19)),DateUtil.parseDateTimeToSeconds(StringUtils.truncate(calendar.getEnd_at(),19)),before);
    }

    /**
     * From "<device id>_42" the second underscore-separated part, "42", becomes the event id; an
     * empty id or one without an underscore deletes nothing.
     */
    private static void deleteCalendarRecord(GetCalendarSynchronizeList.Calendar calendar) {
        LogUtils.logDefault("sdfsdf 删除一条记录 : " + calendar.getTitle() );
        String str = calendar.getSystem_calendar_id();
        if (!TextUtils.isEmpty(str) && str.contains("_")){
            str = str.split("_")[1];
            CalendarContractUtil.deleteCalendarEvent(Platform.getInstance().getTopActivity(), str);
        }
    }

    /**
     * Extracts the event id like deleteCalendarRecord but parses it with Integer.parseInt; returns
     * updateCalendarEvent's result, or -1 when the id has no underscore.
     */
    private static Long updateCalendarRecord(GetCalendarSynchronizeList.Calendar calendar) {
        int before;
        LogUtils.logDefault("sdfsdf 编辑一条记录 : " + calendar.getTitle() );
        before = parseAlarmMinutes(calendar.getAlarm_before());
        if (before < 0 ){
            before = 0;
        }

        String str = calendar.getSystem_calendar_id();
        if (!TextUtils.isEmpty(str) && str.contains("_")){
            str = str.split("_")[1];
            return CalendarContractUtil.updateCalendarEvent(Platform.getInstance().getTopActivity(), Integer.parseInt(str), calendar.getTitle(),
                    DateUtil.parseDateTimeToSeconds(StringUtils.truncate(calendar.getStart_at(),19)),DateUtil.parseDateTimeToSeconds(StringUtils.truncate(calendar.getEnd_at(),19)),before);
        }else{
            return -1L;
        }
    }

    /**
     * Reads alarm_before as hours:minutes:seconds and returns total minutes, ignoring seconds,
     * e.g. "01:30:00" gives 90; empty, colon-free or two-part input such as "01:30" gives 0, and a
     * non-numeric part makes Integer.parseInt throw.
     */
    private static int parseAlarmMinutes(String alarm_before){
        if (TextUtils.isEmpty(alarm_before)){

            return 0;
        }

        if (alarm_before.contains(":")){

            String[] arr = alarm_before.split(":");

            if (arr.length > 2){
                return Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
            }
        }
        return 0;
    }

    /**
     * 保存日历同步
     */
    public static void saveSynchronizedCalendars(){

        LogUtils.logDefault(" saveCalendarSynchronize ===========>>>>>>>>>>>>>");

        // Re-queried so the snapshot reflects the events just created, updated and deleted.
        localCalendars.clear();
        localCalendars.addAll(CalendarContractUtil.queryUpcomingEvents(Platform.getInstance().getTopActivity()));

        Gson gson = new Gson();
        Map<String,String> saveData = new HashMap<>();

        // Each event map becomes one JSON string keyed by position, e.g. SynchronizeData[0].
        for (int i = 0; i< localCalendars.size() ; i++){
            saveData.put("SynchronizeData[" + i + "]",gson.toJson(localCalendars.get(i)));
        }

        ObjectRequest.getInstance().saveCommentWord(saveData,saveDataMap,requestParams).subscribe(new HttpSubscriber<PackResponse<String>>(){
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                // Only a "200" code posts Boolean.TRUE on the EventBus with tag
                // RefreshHomePageCalendar; other codes and errors post nothing.
                switch (stringPackResponse.getCode()){

                    case "200":
                        EventBus.getDefault().post(Boolean.TRUE,"RefreshHomePageCalendar");
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
