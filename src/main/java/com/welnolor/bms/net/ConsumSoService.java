/*
 * Declares the app's HTTP API as a Retrofit interface, where each abstract method describes one
 * server endpoint and Retrofit builds the request from the annotations when the method is called.
 * Nearly every call is a POST with a form-urlencoded body whose keys follow a Model[attribute]
 * pattern, built from individual @Field arguments plus @FieldMap bags for repeated or caller-built
 * keys. Replies arrive as RxJava 1 Observables, most wrapping a PackResponse envelope around a
 * model type, while two GET methods return a raw ResponseBody for file transfer. Many endpoints
 * take their last path segment, or their first, from an {action} or {type} argument, so one method
 * serves a family of server actions. The interface holds no state: every call is independent and
 * resolves against the Retrofit base URL, except one call that names an absolute URL.
 */
package com.welnolor.bms.net;

import com.welnolor.bms.model.AccountInfo;
import com.welnolor.bms.model.AccountList;
import com.welnolor.bms.model.AmapClient;
import com.welnolor.bms.model.AmapFootPrint;
import com.welnolor.bms.model.AnalysisClientChartInfo;
import com.welnolor.bms.model.AnalysisSalesCharGaolList;
import com.welnolor.bms.model.AnalysisSalesChartFunnel;
import com.welnolor.bms.model.AnalysisSalesChartInfo;
import com.welnolor.bms.model.AnalysisSalesChartList;
import com.welnolor.bms.model.ApproveList;
import com.welnolor.bms.model.AwayList;
import com.welnolor.bms.model.BannerData;
import com.welnolor.bms.model.CalendarList;
import com.welnolor.bms.model.CalendarViewType;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.model.CaseList;
import com.welnolor.bms.model.CheckVersionInfo;
import com.welnolor.bms.model.ClientDocumentList;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.ClientList;
import com.welnolor.bms.model.ClientTabs;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.model.ContactsInfo;
import com.welnolor.bms.model.ContactsList;
import com.welnolor.bms.model.DocumentList;
import com.welnolor.bms.model.EngineerBean;
import com.welnolor.bms.model.EngineerGroupBean;
import com.welnolor.bms.model.Feedbackbean;
import com.welnolor.bms.model.GetApproveEditInfo;
import com.welnolor.bms.model.GetAwayEditInfo;
import com.welnolor.bms.model.GetCalendarEditInfo;
import com.welnolor.bms.model.GetCalendarSynchronizeList;
import com.welnolor.bms.model.GetCallBackEditInfo;
import com.welnolor.bms.model.GetCallBackNew;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.GetClientDocumentEditInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetDocumentEditInfo;
import com.welnolor.bms.model.GetImplementProduct;
import com.welnolor.bms.model.GetLeaveEditInfo;
import com.welnolor.bms.model.GetMomeEditInfo;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.GetNewTaskInventory;
import com.welnolor.bms.model.GetOvertimeEditInfo;
import com.welnolor.bms.model.GetPreSaleaInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetPunchAway;
import com.welnolor.bms.model.GetPunchListBean;
import com.welnolor.bms.model.GetPurchaseContractEditInfo;
import com.welnolor.bms.model.GetRatingRatingInfo;
import com.welnolor.bms.model.GetRatingVoteInfo;
import com.welnolor.bms.model.GetRatingVoteResultInfo;
import com.welnolor.bms.model.GetReinmbursementEditInfo;
import com.welnolor.bms.model.GetRepairEditInfo;
import com.welnolor.bms.model.GetSalesContractInfo;
import com.welnolor.bms.model.GetSalesOrderInfo;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.GetServiceEditInfo;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.model.GetSupplierNew;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.GetTravelEditInfo;
import com.welnolor.bms.model.GetWorkLogInfo;
import com.welnolor.bms.model.GetWorkLogNew;
import com.welnolor.bms.model.GetimplementEditInfo;
import com.welnolor.bms.model.HomepageInfo;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.ImplementList;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.LeaveList;
import com.welnolor.bms.model.LeaveMessageBean;
import com.welnolor.bms.model.LeaveTimeOff;
import com.welnolor.bms.model.MessageList;
import com.welnolor.bms.model.MessageUnreadCount;
import com.welnolor.bms.model.NotificationList;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.OvertimeList;
import com.welnolor.bms.model.PreSalseList;
import com.welnolor.bms.model.ProductList;
import com.welnolor.bms.model.ProjectList;
import com.welnolor.bms.model.PunchBean;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.model.PunchList;
import com.welnolor.bms.model.PunchNavCountBean;
import com.welnolor.bms.model.PunchRemindInfo;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.model.RatingFilter;
import com.welnolor.bms.model.RatingResultBean;
import com.welnolor.bms.model.ReatingListBean;
import com.welnolor.bms.model.ReimbursementList;
import com.welnolor.bms.model.ReinmbursementCreatResponse;
import com.welnolor.bms.model.ReinmbursementEditResponse;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.RepairList;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.model.SalesOrderList;
import com.welnolor.bms.model.SaveRatingScoreInfo;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.ScheduleListBean;
import com.welnolor.bms.model.ServiceList;
import com.welnolor.bms.model.SpentDay;
import com.welnolor.bms.model.SupplierContactInfo;
import com.welnolor.bms.model.SupplierContactsList;
import com.welnolor.bms.model.SupplierListBean;
import com.welnolor.bms.model.TaskGroupList;
import com.welnolor.bms.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.model.TaskInventoryList;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.model.TicketList;
import com.welnolor.bms.model.TicketVerifyFilter;
import com.welnolor.bms.model.TravelList;
import com.welnolor.bms.model.User;
import com.welnolor.bms.model.UserInfoBean;
import com.welnolor.bms.model.UserMenu;
import com.welnolor.bms.model.VerifyUser;
import com.welnolor.bms.model.WorkLogList;
import com.welnolor.bms.net.response.PackResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Methods fall into recurring shapes per entity: a list call with search keys plus page and often
 * pagesize, get-new and get-edit calls that load a form, save-new calls that usually reply with an
 * IdBean, save-edit calls that usually reply with PackResponse<String>, and of-client or of-date
 * calls for nested lists. Two methods with the same path, same form keys and same reply type send
 * identical requests, whatever their Java names. Because most arguments are Strings, swapping two
 * positional arguments compiles cleanly and only changes which form key carries which value.
 */
public interface ConsumSoService {
    @FormUrlEncoded
    @POST("login/login")
    Observable<PackResponse<User>> login(
            @Field("email") String mobile,
            @Field("password") String password,
            @Field("device_type") String device_type,
            @Field("channel_id") String channel_id
    );

    /**
     * Same keys as login minus password; userMobile fills the email key. The reply type matches
     * login's, so one handler can read the User from either call.
     */
    @FormUrlEncoded
    @POST("login/check-login")
    Observable<PackResponse<User>> person_checkLogin(
            @Field("email") String userMobile,
            @Field("device_type") String device_type,
            @Field("channel_id") String channel_id
    );

    @POST("user/logout")
    Observable<PackResponse<String>> logout();

    @FormUrlEncoded
    @POST("https://www.app-server.example/api/check-version")
    Observable<PackResponse<CheckVersionInfo>> checkVersion(
            @Field("device") String device,
            @Field("version_code") String version_code
    );

    /**
     * Empty-body POST like logout; the menu depends only on what the HTTP client attaches.
     */
    @POST("user/get-menu")
    Observable<PackResponse<UserMenu>> getMenu();

    /**
     * Keys follow the annotations: category fills ClientSearch[keyword] and filter fills
     * Filter[name], beside Filter[sort]. lng and lat go out as bare keys outside the ClientSearch
     * group. Unused filters can be passed as null and are omitted, but page and pagesize are
     * primitive ints and are always sent, so 0 goes out as the text 0.
     */
    @FormUrlEncoded
    @POST("client/list")
    Observable<PackResponse<ClientList>> client_list(
            @Field("ClientSearch[keyword]") String category,
            @Field("ClientSearch[cooperated]") String cooperated,
            @Field("ClientSearch[client_type]") String ClientType,
            @Field("ClientSearch[client_class]") String clientClass,
            @Field("ClientSearch[company_nature]") String companyNature,
            @Field("ClientSearch[client_industry]") String clientIndustry,
            @Field("ClientSearch[sales_rep]") String sales_rep,
            @Field("Filter[name]") String filter,
            @Field("Filter[sort]") String sort,
            @Field("ClientSearch[clientFrom]") String clientFrom,
            @Field("ClientSearch[contact_status]") String contact_status,
            @Field("page") int index,
            @Field("pagesize") int pagesize,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    /**
     * PackResponse<String>: the payload is read as a string; only the envelope's code and
     * messages carry meaning.
     */
    @FormUrlEncoded
    @POST("client/give-up")
    Observable<PackResponse<String>> client_giveUp(
            @Field("id") String id
    );

    /**
     * Sends the client id with the caller's lng and lat, like getClientEdit, but at the
     * for-comment endpoint; both parse into GetClientEditInfo, so one screen model can take either
     * reply.
     */
    @FormUrlEncoded
    @POST("client/get-edit-for-comment")
    Observable<PackResponse<GetClientEditInfo>> getClientEditForComment(
            @Field("id") String id,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    /**
     * Two coordinate pairs travel together: addressLng and addressLat fill WorkingAddresses[lng]
     * and [lat], while the last two arguments fill bare lng and lat keys. All four are Strings, so
     * swapping the pairs compiles and only changes which values land under which key.
     */
    @FormUrlEncoded
    @POST("client/save-location")
    Observable<PackResponse<ClientInfo>> saveClientLocation(
            @Field("Clients[id]") String id,
            @Field("WorkingAddresses[region_id]") String region_id,
            @Field("WorkingAddresses[address1]") String address1,
            @Field("WorkingAddresses[lng]") String addressLng,
            @Field("WorkingAddresses[lat]") String addressLat,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    /**
     * Takes only the client id; listSupplierTabs posts a supplier id elsewhere but parses into the
     * same ClientTabs type.
     */
    @FormUrlEncoded
    @POST("client/get-tabs")
    Observable<PackResponse<ClientTabs>> listClientTabs(
            @Field("id") String id
    );

    /**
     * Empty-body POST; the reply type GetNew is shared with serviceNew, contactNew, getNewCall,
     * getNewImplementItem and the getNewByAction pair.
     */
    @POST("client/get-new")
    Observable<PackResponse<GetNew>> getNewClient();

    /*workLogList*/
    @FormUrlEncoded
    @POST("work-log/list")
    Observable<PackResponse<WorkLogList>> listWorkLogs(
            @FieldMap Map<String, String> map,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Client-scoped work-log list; unlike listWorkLogs it takes no filter map, only the client id
     * and paging.
     */
    @FormUrlEncoded
    @POST("work-log/of-client")
    Observable<PackResponse<WorkLogList>> listWorkLogsOfClient(
            @Field("id") String id,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST that loads the blank work-log form; saveNewWorkLog submits what the form
     * gathers.
     */
    @POST("work-log/get-new")
    Observable<PackResponse<GetWorkLogNew>> getNewWorkLog();

    /**
     * Nine ApproveSearch strings are sent in declaration order before page and pagesize. Any
     * filter left null is omitted from the body, while the two ints are always present.
     */
    @FormUrlEncoded
    @POST("approve/list")
    Observable<PackResponse<ApproveList>> approve_list(
            @Field("ApproveSearch[filter]") String filter,
            @Field("ApproveSearch[status]") String status,
            @Field("ApproveSearch[form_department]") String form_department,
            @Field("ApproveSearch[form_approveVerifyRels]") String form_approveVerifyRels,
            @Field("ApproveSearch[form_type]") String form_type,
            @Field("ApproveSearch[created_at_period]") String created_at_period,
            @Field("ApproveSearch[verify_at_period]") String verify_at_period,
            @Field("ApproveSearch[created_by]") String created_by,
            @Field("ApproveSearch[borrow_collect_status]") String borrow_collect_status,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * The nine ReimbursementSearch keys here appear in the same order in
     * verifyAllReinmbursementList_list and reimbursement_settle_all, so a caller can hand the same
     * filter values to the list and to the two bulk calls; only page and pagesize are extra here.
     */
    @FormUrlEncoded
    @POST("reimbursement/list")
    Observable<PackResponse<ReimbursementList>> reimbursement_list(
            @Field("ReimbursementSearch[form_type]") String form_type,
            @Field("ReimbursementSearch[form_costType]") String form_costType,
            @Field("ReimbursementSearch[status]") String status,
            @Field("ReimbursementSearch[form_reimbursementverifyrels]") String form_reimbursementverifyrels,
            @Field("ReimbursementSearch[form_department]") String form_department,
            @Field("ReimbursementSearch[filter]") String filter,
            @Field("ReimbursementSearch[created_by]") String created_by,
            @Field("ReimbursementSearch[period]") String period,
            @Field("ReimbursementSearch[occurrence_at_period]") String occurrence_at_period,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST that returns the blank feedback form.
     */
    @POST("feedback/get-new")
    Observable<PackResponse<Feedbackbean>> getNewFeedback();

    /**
     * The attachment map is appended after the five fixed Feedbacks keys, so its keys must already
     * be full form names. Retrofit throws IllegalArgumentException while building the request if
     * the map itself, any key or any value is null; an empty map adds nothing.
     */
    @FormUrlEncoded
    @POST("feedback/save-new")
    Observable<PackResponse<String>> feedbackSaveNew(
            @Field("Feedbacks[subject]") String subject,
            @Field("Feedbacks[body]") String body,
            @Field("Feedbacks[name]") String name,
            @Field("Feedbacks[email]") String email,
            @Field("Feedbacks[telephone]") String telephone,
            @FieldMap Map<String, String> attachment
    );

    /*图标searchbar*/
    @FormUrlEncoded
    @POST("search/all-client-by-name")
    Observable<PackResponse<List<KeyNameBean>>> searchAllClientsByName(
            @Field("name") String keyword,
            @Field("is_self") String is_self
    );


    /*client_map*/
    @FormUrlEncoded
    @POST("client-map/list")
    Observable<PackResponse<AmapClient>> client_map_list(
            @Field("Clients[sales_rep]") String sales_rep
    );

    /**
     * Empty-body POST returning filter options for the client map; it pairs with client_map_list,
     * which takes only a sales_rep value.
     */
    @POST("client-map/get-filter")
    Observable<PackResponse<List<OptionsBean>>> client_map_getFilter();

    /*须知提示接口announcement*/
    @POST("user/get-notice")
    Observable<PackResponse<List<BannerData>>> getTipList();

    /**
     * Sends page alone; no pagesize key is posted, so the page size is whatever the server picks.
     */
    @FormUrlEncoded
    @POST("announcement/list")
    Observable<PackResponse<NotificationList>> notification_list(
            @Field("page") int page
    );


    /*未读企信消息*/
    @POST("user/get-announcement-unread")
    Observable<PackResponse<MessageUnreadCount>> unread_count_get_announcement_unreadcount();

    /**
     * Posts to comment/clear-unread despite the name; flag fills is_system and the reply parses as
     * MessageList, the same type message_list returns, so both calls can feed one list.
     */
    @FormUrlEncoded
    @POST("comment/clear-unread")
    Observable<PackResponse<MessageList>> comment_list(
            @Field("is_system") String flag
    );

    /**
     * Paged notice list; is_system is a String, so a boolean flag must be converted to text by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("announcement/comment-notice")
    Observable<PackResponse<MessageList>> message_list(
            @Field("page") int page,
            @Field("is_system") String is_system
    );

    /*项目*/
    @FormUrlEncoded
    @POST("project/list")
    Observable<PackResponse<ProjectList>> listProjects(
            @Field("ProjectSearch[keyword]") String keyword,
            @Field("ProjectSearch[projectProductTypes]") String projectProductTypes,
            @Field("ProjectSearch[project_progress]") String project_progress,
            @Field("ProjectSearch[project_status]") String project_status,
            @Field("ProjectSearch[engineer_id]") String engineer_id,
            @Field("ProjectSearch[created_by]") String created_by,
            @Field("ProjectSearch[opportunityFrom]") String opportunityFrom,
            @Field("ProjectSearch[salesForecast]") String salesForecast,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("ProjectSearch[period]") String period,
            @Field("ProjectSearch[from]") String from,
            @Field("ProjectSearch[to]") String to,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Client-scoped project list; clientId fills the plain id key rather than any ProjectSearch
     * key.
     */
    @FormUrlEncoded
    @POST("project/of-client")
    Observable<PackResponse<ProjectList>> listProjectsOfClient(
            @Field("id") String clientId,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Updates progress and sales forecast for one project; the reply parses as GetProjectEditInfo,
     * the same type getProjectEdit returns.
     */
    @FormUrlEncoded
    @POST("project/change-status")
    Observable<PackResponse<GetProjectEditInfo>> changeProjectStatus(
            @Field("Projects[id]") String id,
            @Field("Projects[project_progress]") String project_progress,
            @Field("Projects[salesForecast]") String salesForecast
    );

    /**
     * Loads one project for editing by id; the result type is shared with getProjectEditForComment
     * and changeProjectStatus.
     */
    @FormUrlEncoded
    @POST("project/get-edit")
    Observable<PackResponse<GetProjectEditInfo>> getProjectEdit(
            @Field("id") String id
    );

    /**
     * Same id-only request shape and reply type as getProjectEdit, at the for-comment endpoint.
     */
    @FormUrlEncoded
    @POST("project/get-edit-for-comment")
    Observable<PackResponse<GetProjectEditInfo>> getProjectEditForComment(
            @Field("id") String id
    );

    /**
     * Thirteen fixed Projects keys are followed by four field maps appended in the order params,
     * attachment, noti, maps. Retrofit neither merges nor removes duplicates, so a key present in
     * two maps, or also in a fixed field, is sent twice. A null map, key or value makes the
     * request fail to build.
     */
    @FormUrlEncoded
    @POST("project/save-new")
    Observable<PackResponse<String>> saveNewProject(
            @Field("Projects[client_id]") String client_id,
            @Field("Projects[used_client]") String used_client,
            @Field("Projects[project_status]") String project_status,
            @Field("Projects[project_progress]") String project_progress,
            @Field("Projects[bargain_date]") String bargain_date,
            @Field("Projects[description]") String description,
            @Field("Projects[comment]") String comment,
            @Field("Projects[project_title]") String project_title,
            @Field("Projects[salesForecast]") String salesForecast,
            @Field("Projects[purchaseType]") String purchaseType,
            @Field("Projects[from_contact]") String from_contact,
            @Field("Projects[contract_type]") String contract_type,
            @Field("Projects[payment_collection_remind_ahead]") String payment_collection_remind_ahead,
            @FieldMap Map<String, String> params,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> noti,
            @FieldMap Map<String, String> maps
    );

    /**
     * Same body as saveNewProject with Projects[id] placed first; the reply is
     * PackResponse<String> instead of an IdBean. The same duplicate-key and null-map rules apply
     * to the four trailing maps.
     */
    @FormUrlEncoded
    @POST("project/save-edit")
    Observable<PackResponse<String>> saveProjectEdit(
            @Field("Projects[id]") String id,
            @Field("Projects[client_id]") String client_id,
            @Field("Projects[used_client]") String used_client,
            @Field("Projects[project_status]") String project_status,
            @Field("Projects[project_progress]") String project_progress,
            @Field("Projects[bargain_date]") String bargain_date,
            @Field("Projects[description]") String description,
            @Field("Projects[comment]") String comment,
            @Field("Projects[project_title]") String project_title,
            @Field("Projects[salesForecast]") String salesForecast,
            @Field("Projects[purchaseType]") String purchaseType,
            @Field("Projects[from_contact]") String from_contact,
            @Field("Projects[contract_type]") String contract_type,
            @Field("Projects[payment_collection_remind_ahead]") String payment_collection_remind_ahead,
            @FieldMap Map<String, String> params,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> noti,
            @FieldMap Map<String, String> maps
    );


    /**
     * Both ids are optional in the sense that a null one is simply omitted from the body.
     */
    @FormUrlEncoded
    @POST("case/task-group-list")
    Observable<PackResponse<List<KeyNameBean>>> case_task_group_list(
            @Field("client_id") String client_id,
            @Field("project_id") String project_id
    );

    /*account1*/

    @POST("user/get-index")
    Observable<PackResponse<HomepageInfo>> user_get_index();

    /**
     * Unpaged account search; department fills Users[department_id] and the keyword travels under
     * SearchForm rather than Users.
     */
    @FormUrlEncoded
    @POST("account/list")
    Observable<PackResponse<AccountList>> account_list(
            @Field("Users[department_id]") String department,
            @Field("Users[sex]") String sex,
            @Field("SearchForm[keyword]") String keyword
    );


    /**
     * Despite the list in its name, this fetches one AccountInfo by id.
     */
    @FormUrlEncoded
    @POST("account/get-info")
    Observable<PackResponse<AccountInfo>> listAccountsDetail(
            @Field("id") String id
    );
    /*个人中心*/

    @POST("user/get-edit")
    Observable<PackResponse<UserInfoBean>> user_get_edit();

    /**
     * The three passwords are sent as given; this call does not compare the new and confirm
     * values, so any match check has to happen before it.
     */
    @FormUrlEncoded
    @POST("user/reset-password")
    Observable<PackResponse<User>> userResetPwd(
            @Field("ChangePasswordForm[current_password]") String oldpwd,
            @Field("ChangePasswordForm[new_password]") String newpwd,
            @Field("ChangePasswordForm[confirm_password]") String conpwd
    );

    /*case*/
    @FormUrlEncoded
    @POST("case/list")
    Observable<PackResponse<CaseList>> caseListFrag(
            @Field("CaseSearch[case_type]") String case_type,
            @Field("CaseSearch[case_status]") String case_status,
            @Field("CaseSearch[sales_rep]") String sales_rep,
            @Field("CaseSearch[last_engineer]") String last_engineer,
            @Field("CaseSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Client-scoped case list with page and pagesize.
     */
    @FormUrlEncoded
    @POST("case/of-client")
    Observable<PackResponse<CaseList>> listCasesOfClient(
            @Field("id") String id,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * The id is sent with page, and no pagesize.
     */
    @FormUrlEncoded
    @POST("case/of-task-group")
    Observable<PackResponse<CaseList>> listCasesOfTaskGroup(
            @Field("id") String id,
            @Field("page") int page
    );

    /**
     * The action string becomes the last path segment, so action "refuse" yields case/refuse.
     * Retrofit percent-encodes path values by default, so a slash in action does not add a
     * segment, and a null action throws instead of producing a request. refuseCase covers the
     * refuse path when a description is needed.
     */
    @FormUrlEncoded
    @POST("case/{action}")
    Observable<PackResponse<String>> caseAction(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Fixed refuse path that adds a description beside the id, which caseAction cannot send.
     */
    @FormUrlEncoded
    @POST("case/refuse")
    Observable<PackResponse<String>> refuseCase(
            @Field("id") String id,
            @Field("description") String description
    );
    /*销售单*/

    @FormUrlEncoded
    @POST("sales-order/of-client")
    Observable<PackResponse<SalesOrderList>> listSalesOrdersOfClient(
            @Field("id") String clientId,
            @Field("page") int page
    );
   /*销售单*/

    @FormUrlEncoded
    @POST("sales-order/list")
    Observable<PackResponse<SalesOrderList>> listSalesOrders(
            @Field("SearchForm[keyword]") String keyword,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page
    );

    /**
     * Loads one sales order by id for the detail view.
     */
    @FormUrlEncoded
    @POST("sales-order/get-edit")
    Observable<PackResponse<GetSalesOrderInfo>> salesOrder_get_edit(
            @Field("id") String salesorder_id
    );

    /*销售合同*/
    @POST("sales-contract/get-filter")
    Observable<PackResponse<List<OptionsBean>>> sales_contract_getfilter();

    /**
     * Five SalesContractSearch strings, then Filter[name] and Filter[sort], then page; there is no
     * pagesize key.
     */
    @FormUrlEncoded
    @POST("sales-contract/list")
    Observable<PackResponse<SalesContractList>> listSalesContracts(
            @Field("SalesContractSearch[keyword]") String keyword,
            @Field("SalesContractSearch[contract_type]") String contract_type,
            @Field("SalesContractSearch[contract_scan]") String contract_scan,
            @Field("SalesContractSearch[receipt_scan]") String receipt_scan,
            @Field("SalesContractSearch[handler]") String handler,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page
    );

    /**
     * Identical request and reply to getSalesContractEdit below; either can be used.
     */
    @FormUrlEncoded
    @POST("sales-contract/get-edit")
    Observable<PackResponse<GetSalesContractInfo>> salesContract_get_edit(
            @Field("id") String salesContract_id
    );

    /**
     * Same endpoint, key and reply type as salesContract_get_edit.
     */
    @FormUrlEncoded
    @POST("sales-contract/get-edit")
    Observable<PackResponse<GetSalesContractInfo>> getSalesContractEdit(
            @Field("id") String id
    );

    /**
     * Posts the contract id plus caller-built payment keys; the map must hold full form names and
     * no null keys or values.
     */
    @FormUrlEncoded
    @POST("sales-contract/save-payment")
    Observable<PackResponse<String>> saveSalesContractPayment(
            @Field("id") String id,
            @FieldMap Map<String, String> map
    );

    /**
     * The argument named contact_id fills the id key of a client-scoped contract list.
     */
    @FormUrlEncoded
    @POST("sales-contract/of-client")
    Observable<PackResponse<SalesContractList>> listSalesContractsOfClient(
            @Field("id") String contact_id,
            @Field("page") int page
    );

    /**
     * Supplier list with one SupplierSearch tag, a Filter pair, a keyword and page, in that body
     * order.
     */
    @FormUrlEncoded
    @POST("supplier/list")
    Observable<PackResponse<SupplierListBean>> listSuppliers(
            @Field("SupplierSearch[supplier_tag]") String supplier_tag,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("SupplierSearch[keyword]") String keyword,
            @Field("page") int page
    );

    /**
     * Sends only client_id; no name is posted even though the method name mentions one.
     */
    @FormUrlEncoded
    @POST("search/project-by-client-id")
    Observable<PackResponse<List<KeyNameBean>>> searchProjectsByName(
            @Field("client_id") String client_id
    );

    /**
     * Returns KeyValueBean entries rather than the KeyNameBean entries the other search calls
     * return.
     */
    @FormUrlEncoded
    @POST("search/addresses-by-client-id")
    Observable<PackResponse<List<KeyValueBean>>> searchAddressesByClientId(
            @Field("client_id") String client_id
    );

    /*售后服务*/

    @FormUrlEncoded
    @POST("service/list")
    Observable<PackResponse<ServiceList>> serviceListFrag(
            @Field("ServiceSearch[brand_id]") String brand_id,
            @Field("ServiceSearch[type_id]") String type_id,
            @Field("ServiceSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort
    );

    /**
     * Loads one service record by id for editing.
     */
    @FormUrlEncoded
    @POST("service/get-edit")
    Observable<PackResponse<GetServiceEditInfo>> serviceGetEdit(
            @Field("id") String id
    );

    /**
     * Empty-body POST returning the blank service form as GetNew.
     */
    @POST("service/get-new")
    Observable<PackResponse<GetNew>> serviceNew();

    /**
     * The whole approval form travels in the map, so every key must be the complete form name; the
     * reply carries the new IdBean.
     */
    @FormUrlEncoded
    @POST("approve/save-new")
    Observable<PackResponse<IdBean>> save_new_approve_creat(
            @FieldMap Map<String, String> map
    );

    /**
     * The payload type is Object, so whatever the server returns arrives untyped and callers must
     * not expect a model class.
     */
    @FormUrlEncoded
    @POST("approve/save-edit")
    Observable<PackResponse<Object>> save_edit_approve(
            @FieldMap Map<String, String> map
    );

    /**
     * Deletes one approval by id; the payload is read as a String.
     */
    @FormUrlEncoded
    @POST("approve/delete")
    Observable<PackResponse<String>> deleteApprove(
            @Field("id") String id
    );

    /**
     * Uses ReinmbursementEditResponse instead of PackResponse, so reply handling written for
     * PackResponse does not apply unchanged to this call or to save_resubmit_reinmbursement.
     */
    @FormUrlEncoded
    @POST("reimbursement/save-edit")
    Observable<ReinmbursementEditResponse<Object>> save_edit_reinmbursement(
            @FieldMap Map<String, String> map
    );

    /**
     * Same map-only shape and reply envelope as save_edit_reinmbursement, at the resubmit
     * endpoint.
     */
    @FormUrlEncoded
    @POST("reimbursement/save-resubmit")
    Observable<ReinmbursementEditResponse<Object>> save_resubmit_reinmbursement(
            @FieldMap Map<String, String> map
    );


    /**
     * Points and their off-time and holiday variants are Strings, so numbers must be formatted by
     * the caller; params is appended after the seven fixed keys.
     */
    @FormUrlEncoded
    @POST("service/save-new")
    Observable<PackResponse<IdBean>> saveNewService(
            @Field("Services[serial_no]") String serial_no,
            @Field("Services[title]") String title,
            @Field("Services[brand_id]") String brand_id,
            @Field("Services[type_id]") String type_id,
            @Field("Services[points]") String points,
            @Field("Services[points_off_time]") String points_off_time,
            @Field("Services[points_holiday]") String points_holiday,
            @FieldMap Map<String, String> params
    );

    /**
     * Same Services keys as saveNewService with Services[id] first, replying with a String payload
     * instead of an IdBean.
     */
    @FormUrlEncoded
    @POST("service/save-edit")
    Observable<PackResponse<String>> saveServiceEdit(
            @Field("Services[id]") String id,
            @Field("Services[serial_no]") String serial_no,
            @Field("Services[title]") String title,
            @Field("Services[brand_id]") String brand_id,
            @Field("Services[type_id]") String type_id,
            @Field("Services[points]") String points,
            @Field("Services[points_off_time]") String points_off_time,
            @Field("Services[points_holiday]") String points_holiday,
            @FieldMap Map<String, String> params
    );


    /*评论列表*/
    @FormUrlEncoded
    @POST("comment/delete")
    Observable<PackResponse<LeaveMessageBean.ListBean>> deleteComment(
            @Field("id") String id,
            @Field("page") int page
    );

    /**
     * objectId and objectType together select whose comments are listed; page is always sent.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<PackResponse<LeaveMessageBean>> commentList(
            @Field("object_id") String objectId,
            @Field("object_type") String objectType,
            @Field("page") int index
    );

    /**
     * parent and reply_to are separate keys, so a reply can name its thread root and the specific
     * comment it answers. params and fileIds are appended after the five fixed keys in that order.
     */
    @FormUrlEncoded
    @POST("comment/save-new")
    Observable<PackResponse<IdBean>> commentSave(
            @Field("Comments[object_id]") String objectId,
            @Field("Comments[parent]") String parentId,
            @Field("Comments[object_type]") String objectType,
            @Field("Comments[description]") String description,
            @Field("Comments[reply_to]") String replyToId,
            @FieldMap Map<String, String> params,
            @FieldMap Map<String, String> fileIds
    );

    @FormUrlEncoded
    @POST("approve/get-verify-users")
    Observable<PackResponse<VerifyUser>> approve_get_verify_users(
            @FieldMap Map<String, String> map
    );

    /*编辑请款*/
    @FormUrlEncoded
    @POST("reimbursement/get-settle-users")
    Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> reimbursement_get_settle_users(
            @Field("name") String name
    );

    /**
     * The type argument becomes the first path segment, so type "reimbursement" yields
     * reimbursement/get-users; a null type throws while the request is built.
     */
    @FormUrlEncoded
    @POST("{type}/get-users")
    Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> reimbursement_get_users(
            @Path("type") String type,
            @Field("name") String name
    );

    /*供应商1*/
    @POST("supplier/get-new")
    Observable<PackResponse<GetSupplierNew>> newSupplier();

    /**
     * Loads one contact by id; the argument is named contact_id but fills the plain id key.
     */
    @FormUrlEncoded
    @POST("contact/get-edit")
    Observable<PackResponse<ContactsInfo>> contactEdit(
            @Field("id") String contact_id
    );

    /**
     * Empty-body POST returning the blank contact form.
     */
    @POST("contact/get-new")
    Observable<PackResponse<GetNew>> contactNew();

    /**
     * Supplier counterpart of listClientTabs, parsed into the same ClientTabs type.
     */
    @FormUrlEncoded
    @POST("supplier/get-tabs")
    Observable<PackResponse<ClientTabs>> listSupplierTabs(@Field("id") String supplier_id);

    /**
     * The reply type is a raw PackResponse without a type argument, so the payload is untyped. The
     * two maps sit between fixed keys: params after job_position and fileIds before description,
     * and body order follows this parameter order.
     */
    @FormUrlEncoded
    @POST("contact/save-edit")
    Observable<PackResponse> contactSaveEdit(
            @Field("Contacts[id]") String id,
            @Field("Contacts[name]") String name,
            @Field("Contacts[sex]") String sex,
            @Field("Contacts[birth_date]") String birth_date,
            @Field("Contacts[email]") String email,
            @Field("Contacts[user_status]") String user_status,
            @Field("Contacts[contactAttitude]") String contactAttitude,
            @Field("Contacts[department]") String department,
            @Field("Contacts[job_position]") String job_position,
            @FieldMap Map<String, String> params,
            @Field("Contacts[telephone]") String telephone,
            @Field("Contacts[telephone_area_code]") String telephone_area_code,
            @Field("Contacts[telephone_extension_number]") String telephone_extension_number,
            @FieldMap Map<String, String> fileIds,
            @Field("Contacts[description]") String description
    );

    /**
     * Loads one supplier by id for editing.
     */
    @FormUrlEncoded
    @POST("supplier/get-edit")
    Observable<PackResponse<GetSupplierInfo>> newSupplierEdit(
            @Field("id") String id
    );

    /**
     * Sixteen Suppliers keys after Suppliers[id], the same set and order as SaveNewSupplier, so a
     * form can feed either call.
     */
    @FormUrlEncoded
    @POST("supplier/save-edit")
    Observable<PackResponse<String>> newSupplierSaveEdit(
            @Field("Suppliers[id]") String id,
            @Field("Suppliers[name]") String name,
            @Field("Suppliers[main_products]") String main_products,
            @Field("Suppliers[company_nature]") String company_nature,
            @Field("Suppliers[supplierTags]") String supplierTags,
            @Field("Suppliers[website]") String website,
            @Field("Suppliers[established_at]") String established_at,
            @Field("Suppliers[capital]") String capital,
            @Field("Suppliers[account_number]") String account_number,
            @Field("Suppliers[corp_rep]") String corp_rep,
            @Field("Suppliers[telephone]") String telephone,
            @Field("Suppliers[fax]") String fax,
            @Field("Suppliers[description]") String description,
            @Field("Suppliers[payment_cycle]") String payment_cycle,
            @Field("Suppliers[address1]") String address1,
            @Field("Suppliers[zip]") String zip,
            @Field("Suppliers[capital_currency]") String capital_currency
    );


    /**
     * Approving and refusing share one shape: id, description and extra caller-built keys, so
     * approve_refuse can be fed the same values.
     */
    @FormUrlEncoded
    @POST("approve/verify")
    Observable<PackResponse<String>> approve_verify(
            @Field("id") String id,
            @Field("description") String description,
            @FieldMap Map<String, String> map
    );

    /**
     * Same three parts as approve_verify, at the refuse endpoint.
     */
    @FormUrlEncoded
    @POST("approve/refuse")
    Observable<PackResponse<String>> approve_refuse(
            @Field("id") String id,
            @Field("description") String description,
            @FieldMap Map<String, String> map
    );

    /**
     * Sends its text under borrow_collect_description rather than description, unlike
     * approve_verify and approve_refuse.
     */
    @FormUrlEncoded
    @POST("approve/borrow")
    Observable<PackResponse<String>> approve_borrow(
            @Field("id") String id,
            @Field("borrow_collect_description") String borrow_collect_description
    );

    /*供应商*/
    @FormUrlEncoded
    @POST("supplier/save-new")
    Observable<PackResponse<IdBean>> SaveNewSupplier(
            @Field("Suppliers[name]") String name,
            @Field("Suppliers[main_products]") String main_products,
            @Field("Suppliers[company_nature]") String company_nature,
            @Field("Suppliers[supplierTags]") String supplierTags,
            @Field("Suppliers[website]") String website,
            @Field("Suppliers[established_at]") String established_at,
            @Field("Suppliers[capital]") String capital,
            @Field("Suppliers[account_number]") String account_number,
            @Field("Suppliers[corp_rep]") String corp_rep,
            @Field("Suppliers[telephone]") String telephone,
            @Field("Suppliers[fax]") String fax,
            @Field("Suppliers[description]") String description,
            @Field("Suppliers[payment_cycle]") String payment_cycle,
            @Field("Suppliers[address1]") String address1,
            @Field("Suppliers[zip]") String zip,
            @Field("Suppliers[capital_currency]") String capital_currency
    );

    /*采购合同*/
    @POST("purchase-contract/get-filter")
    Observable<PackResponse<List<OptionsBean>>> purchaseContractGetFilter();

    /**
     * PurchaseContractSearch keys, a Filter pair and page; no pagesize is posted.
     */
    @FormUrlEncoded
    @POST("purchase-contract/list")
    Observable<PackResponse<PurchaseContractList>> listPurchaseContracts(
            @Field("PurchaseContractSearch[keyword]") String keyword,
            @Field("PurchaseContractSearch[contract_type]") String contract_type,
            @Field("PurchaseContractSearch[handler]") String handler,
            @Field("PurchaseContractSearch[sales_rep]") String sales_rep,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page
    );

    /**
     * Loads one purchase contract by id.
     */
    @FormUrlEncoded
    @POST("purchase-contract/get-edit")
    Observable<PackResponse<GetPurchaseContractEditInfo>> purchaseContractEdit(
            @Field("id") String id
    );

    /**
     * Client-scoped contact list; listContactsOfSupplier has the same shape for suppliers.
     */
    @FormUrlEncoded
    @POST("contact/of-client")
    Observable<PackResponse<ContactsList>> listContactsOfClient(
            @Field("id") String clientId,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Same shape as listContactsOfClient with a supplier id.
     */
    @FormUrlEncoded
    @POST("contact/of-supplier")
    Observable<PackResponse<ContactsList>> listContactsOfSupplier(
            @Field("id") String supplierId,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );


    /**
     * Client-scoped purchase contracts; page only, no pagesize.
     */
    @FormUrlEncoded
    @POST("purchase-contract/of-client")
    Observable<PackResponse<PurchaseContractList>> listPurchaseContractsOfClient(
            @Field("id") String clientId,
            @Field("page") int page
    );

    /**
     * Same shape as listPurchaseContractsOfClient with a supplier id.
     */
    @FormUrlEncoded
    @POST("purchase-contract/of-supplier")
    Observable<PackResponse<PurchaseContractList>> listPurchaseContractsOfSupplier(
            @Field("id") String supplierId,
            @Field("page") int page
    );

    /*新建客户*/
    @FormUrlEncoded
    @POST("client/save-new")
    Observable<PackResponse<IdBean>> saveNewClient(
            @Field("Clients[name]") String name,
            @Field("Clients[client_type]") String client_type,
            @Field("Clients[client_class]") String client_class,
            @Field("Clients[client_industry]") String client_industry,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("Clients[company_nature]") String companyNature,
            @Field("Clients[created_by]") String created_by,
            @Field("Clients[from_contact]") String from_contact,
            @FieldMap Map<String, String> fileIds);

    /**
     * Same Clients keys as saveNewClient with Clients[id] first; the fileIds map is appended last.
     */
    @FormUrlEncoded
    @POST("client/save-edit")
    Observable<PackResponse<String>> clientEditSave(
            @Field("Clients[id]") String id,
            @Field("Clients[name]") String name,
            @Field("Clients[client_type]") String client_type,
            @Field("Clients[client_class]") String client_class,
            @Field("Clients[client_industry]") String client_industry,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("Clients[company_nature]") String companyNature,
            @Field("Clients[created_by]") String created_by,
            @Field("Clients[from_contact]") String from_contact,
            @FieldMap Map<String, String> fileIds);


    /*新建联系人*/
    @FormUrlEncoded
    @POST("contact/save-new-for-client")
    Observable<PackResponse<IdBean>> contactSaveNewClient(
            @Field("Contacts[client_id]") String client_id,
            @Field("Contacts[name]") String name,
            @Field("Contacts[sex]") String sex,
            @Field("Contacts[birth_date]") String birth_date,
            @Field("Contacts[email]") String email,
            @Field("Contacts[user_status]") String user_status,
            @Field("Contacts[contactAttitude]") String contactAttitude,
            @Field("Contacts[department]") String department,
            @Field("Contacts[job_position]") String job_position,
            @FieldMap Map<String, String> params,
            @Field("Contacts[telephone]") String telephone,
            @Field("Contacts[telephone_area_code]") String telephone_area_code,
            @Field("Contacts[telephone_extension_number]") String telephone_extension_number,
            @Field("Contacts[description]") String description,
            @FieldMap Map<String, String> map
    );


    /**
     * The argument named client_id fills Contacts[supplier_id]. The attitude value goes out under
     * Contacts[contact_attitude], while contactSaveNewClient and contactSaveEdit use
     * Contacts[contactAttitude], so the same value must be placed under the key each call sends.
     */
    @FormUrlEncoded
    @POST("contact/save-new-for-supplier")
    Observable<PackResponse<IdBean>> contactSaveNewForSupplier(
            @Field("Contacts[supplier_id]") String client_id,
            @Field("Contacts[name]") String name,
            @Field("Contacts[sex]") String sex,
            @Field("Contacts[birth_date]") String birth_date,
            @Field("Contacts[email]") String email,
            @Field("Contacts[user_status]") String user_status,
            @Field("Contacts[contact_attitude]") String contactAttitude,
            @Field("Contacts[department]") String department,
            @Field("Contacts[job_position]") String job_position,
            @FieldMap Map<String, String> params,
            @Field("Contacts[telephone]") String telephone,
            @Field("Contacts[telephone_area_code]") String telephone_area_code,
            @Field("Contacts[telephone_extension_number]") String telephone_extension_number,
            @Field("Contacts[description]") String description
    );

    /*实施分析*/
    @FormUrlEncoded
    @POST("analysis/{action}")
    Observable<PackResponse<AnalysisSalesChartList>> getAnalysisDate(
            @Path("action") String type,
            @Field("period") String period,
            @Field("dataUserId") String dataUserId,
            @Field("from") String from,
            @Field("to") String to,
            @Field("viewMode") String viewMode
    );

    /**
     * The action argument completes analysis/{action}; the reply is parsed as a list of
     * OptionsBean whatever action is named, so only filter-style actions fit this method.
     */
    @FormUrlEncoded
    @POST("analysis/{action}")
    Observable<PackResponse<List<OptionsBean>>> getAnalysisOptions(
            @Path("action") String action,
            @Field("period") String period,
            @Field("from") String from,
            @Field("to") String to
    );


    /**
     * period, dataUserId and the from/to pair are all Strings and each is dropped from the body
     * when null.
     */
    @FormUrlEncoded
    @POST("analysis/get-implement-chart")
    Observable<PackResponse<AnalysisSalesChartInfo>>
    getImplementChartInfo(
            @Field("period") String period,
            @Field("dataUserId") String dataUserId,
            @Field("from") String from,
            @Field("to") String to
    );

    /**
     * Despite its name, this hits the pre-sales chart endpoint, with the same four keys and reply
     * type as getImplementChartInfo.
     */
    @FormUrlEncoded
    @POST("analysis/get-pre-sales-chart")
    Observable<PackResponse<AnalysisSalesChartInfo>>
    getBeforeImplementchartInfo(
            @Field("period") String period,
            @Field("dataUserId") String dataUserId,
            @Field("from") String from,
            @Field("to") String to
    );


    /*实施反馈*/

    @FormUrlEncoded
    @POST("implement/list")
    Observable<PackResponse<ImplementList>> implement_list(
            @Field("id") String id,
            @Field("SearchForm[keyword]") String keyword,
            @Field("ImplementRecords[implement_type]") String implement_type,
            @Field("ImplementRecords[implement_method]") String implement_method,
            @Field("ImplementRecords[project_types]") String project_types,
            @Field("ImplementRecords[has_following_work]") String has_following_work,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("ImplementRecords[created_by]") String created_by,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page
    );

    /**
     * Records one implementation visit. Check-in and check-out each carry lng, lat, address, an
     * updated_at time and a distance, sent as strings. map is appended after
     * following_work_content and attachment after left_at, so their keys land at those positions
     * in the body.
     */
    @FormUrlEncoded
    @POST("implement/save-new")
    Observable<PackResponse<IdBean>> saveImplement(
            @Field("ImplementRecords[case_id]") String case_id,
            @Field("ImplementRecords[client_id]") String client_id,
            @Field("ImplementRecords[contact_id]") String contact_id,
            @Field("ImplementRecords[implement_type]") String implement_type,
            @Field("ImplementRecords[implement_method]") String implement_method,
            @Field("ImplementRecords[client_address]") String client_address,
            @Field("ImplementRecords[has_following_work]") String has_following_work,
            @Field("ImplementRecords[description]") String description,
            @Field("ImplementRecords[following_work_content]") String following_work_content,
            @FieldMap Map<String, String> map,
            @Field("ImplementRecords[location_in_lng]") String lng,
            @Field("ImplementRecords[location_in_lat]") String lat,
            @Field("ImplementRecords[location_in_address]") String address,
            @Field("ImplementRecords[location_in_updated_at]") String location_in_updated_at,
            @Field("ImplementRecords[location_out_lng]") String locationOutLng,
            @Field("ImplementRecords[location_out_lat]") String locationOutLat,
            @Field("ImplementRecords[location_out_address]") String locationOutAddress,
            @Field("ImplementRecords[location_out_updated_at]") String locationOutUpdatedAt,
            @Field("ImplementRecords[arrived_at]") String arrivedAt,
            @Field("ImplementRecords[left_at]") String leftAt,
            @FieldMap Map<String, String> attachment,
            @Field("ImplementRecords[is_draft]") String isDraft,
            @Field("ImplementRecords[service_id]") String implement_service_id,
            @Field("ImplementRecords[is_first_service]") String implement_is_first,
            @Field("ImplementRecords[location_in_distance]") String location_in_distance,
            @Field("ImplementRecords[location_out_distance]") String location_out_distance
    );


    /**
     * Same keys as saveImplement with ImplementRecords[id] first and no case_id, plus
     * location_in_id and location_out_id between the address and the updated_at values of each
     * pair.
     */
    @FormUrlEncoded
    @POST("implement/save-edit")
    Observable<PackResponse<String>> editImplement(
            @Field("ImplementRecords[id]") String id,
            @Field("ImplementRecords[client_id]") String client_id,
            @Field("ImplementRecords[contact_id]") String contact_id,
            @Field("ImplementRecords[implement_type]") String implement_type,
            @Field("ImplementRecords[implement_method]") String implement_method,
            @Field("ImplementRecords[client_address]") String client_address,
            @Field("ImplementRecords[has_following_work]") String has_following_work,
            @Field("ImplementRecords[description]") String description,
            @Field("ImplementRecords[following_work_content]") String following_work_content,
            @FieldMap Map<String, String> map,
            @Field("ImplementRecords[location_in_lng]") String locationInLng,
            @Field("ImplementRecords[location_in_lat]") String locationInLat,
            @Field("ImplementRecords[location_in_address]") String locationInAddress,
            @Field("ImplementRecords[location_in_id]") String location_in_id,
            @Field("ImplementRecords[location_in_updated_at]") String location_in_updated_at,
            @Field("ImplementRecords[location_out_lng]") String locationOutLng,
            @Field("ImplementRecords[location_out_lat]") String locationOutLat,
            @Field("ImplementRecords[location_out_address]") String locationOutAddress,
            @Field("ImplementRecords[location_out_id]") String location_out_id,
            @Field("ImplementRecords[location_out_updated_at]") String locationOutUpdatedAt,
            @Field("ImplementRecords[arrived_at]") String arrivedAt,
            @Field("ImplementRecords[left_at]") String leftAt,
            @FieldMap Map<String, String> attachment,
            @Field("ImplementRecords[is_draft]") String isDraft,
            @Field("ImplementRecords[service_id]") String implement_service_id,
            @Field("ImplementRecords[is_first_service]") String implement_is_first,
            @Field("ImplementRecords[location_in_distance]") String location_in_distance,
            @Field("ImplementRecords[location_out_distance]") String location_out_distance
    );

    /**
     * Loads one implementation record by id for editing.
     */
    @FormUrlEncoded
    @POST("implement/get-edit")
    Observable<PackResponse<GetimplementEditInfo>> getImplementEdit(
            @Field("id") String id
    );

    /**
     * Posts a client id with the caller's lng and lat to client/get-distance; the reply type is
     * ClientInstanceInfo.
     */
    @FormUrlEncoded
    @POST("client/get-distance")
    Observable<PackResponse<ClientInstanceInfo>> getInstance(
            @Field("id") String id,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    @Streaming
    @GET
    Observable<ResponseBody> streamFile(@Header("RANGE") String range, @Url String fileUrl);

    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Paged to-do list keyed by status, ticket_type and created_at_period.
     */
    @FormUrlEncoded//代办事项列表
    @POST("erp-dashboard/list-verify")
    Observable<PackResponse<TicketList>> listTicket(
            @Field("status") String status,
            @Field("ticket_type") String ticket_type,
            @Field("created_at_period") String created_at_period,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Same four keys and reply type as getImplementChartInfo, at the sales chart endpoint.
     */
    @FormUrlEncoded
    @POST("analysis/get-sales-chart")
    Observable<PackResponse<AnalysisSalesChartInfo>> getSlaesChartInfo(
            @Field("period") String period,
            @Field("dataUserId") String dataUserId,
            @Field("from") String from,
            @Field("to") String to
    );


    /**
     * Only dataUserId is posted; the funnel has no period keys.
     */
    @FormUrlEncoded
    @POST("analysis/get-sales-funnel")
    Observable<PackResponse<AnalysisSalesChartFunnel>> getanalysisSaleschartList(
            @Field("dataUserId") String dataUserId
    );

    /**
     * year is a String, so a numeric year must be converted before the call.
     */
    @FormUrlEncoded
    @POST("analysis/get-sales-goal")
    Observable<PackResponse<AnalysisSalesCharGaolList>> getSalesGoal(
            @Field("year") String year,
            @Field("dataUserId") String dataUserId
    );

    /**
     * Empty-body POST returning analysis client filter options.
     */
    @POST("analysis/get-filter-clients")
    Observable<PackResponse<List<OptionsBean>>> analysiGgetClientFilter();

    /**
     * Filter options for the sales-goal view, keyed only by year.
     */
    @FormUrlEncoded
    @POST("analysis/get-filter-sales-goal")
    Observable<PackResponse<List<OptionsBean>>> getSaleGoalGetFilter(
            @Field("year") String year
    );

    /**
     * Mixes Clients, SearchForm and Filter keys with bare period, from and to keys; page is always
     * sent.
     */
    @FormUrlEncoded
    @POST("analysis/get-clients")
    Observable<PackResponse<AnalysisClientChartInfo>> getAnalysisClient(
            @Field("Clients[cooperated]") String cooperated,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("SearchForm[keyword]") String keyword,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("period") String period,
            @Field("from") String from,
            @Field("to") String to,
            @Field("page") int page
    );

    /**
     * Three plain keys, sales, period and page, shared with listAnalysisProductSales and
     * listAnalysisMaintenanceServices.
     */
    @FormUrlEncoded
    @POST("analysis/get-sales-order")
    Observable<PackResponse<SalesOrderList>> listAnalysisSalesOrders(
            @Field("sales") String sales,
            @Field("period") String period,
            @Field("page") int page
    );

    /**
     * Same keys as listAnalysisSalesOrders but parsed as SalesContractList.
     */
    @FormUrlEncoded
    @POST("analysis/get-product-sales")
    Observable<PackResponse<SalesContractList>> listAnalysisProductSales(
            @Field("sales") String sales,
            @Field("period") String period,
            @Field("page") int page
    );

    /**
     * Same keys and reply type as listAnalysisProductSales, at the maintenance-service endpoint.
     */
    @FormUrlEncoded
    @POST("analysis/get-maintenance-service")
    Observable<PackResponse<SalesContractList>> listAnalysisMaintenanceServices(
            @Field("sales") String sales,
            @Field("period") String period,
            @Field("page") int page
    );

    /**
     * page and pagesize sit between the TaskGroupSearch keys and the Filter pair; body order
     * follows parameter order.
     */
    @FormUrlEncoded
    @POST("task/list-group")
    Observable<PackResponse<TaskGroupList>> listTaskGroup(
            @Field("TaskGroupSearch[status]") String status,
            @Field("TaskGroupSearch[filter]") String filter,
            @Field("TaskGroupSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("pagesize") int pagesize,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort
    );

    /**
     * keyword goes out as a bare key, not under TaskSearch like the other filters.
     */
    @FormUrlEncoded
    @POST("task/list")
    Observable<PackResponse<TaskInventoryList>> listTasks(
            @Field("TaskSearch[status]") String status,
            @Field("TaskSearch[department_id]") String department_id,
            @Field("TaskSearch[head_of]") String head_of,
            @Field("keyword") String keyword,
            @Field("page") int page,
            @Field("pagesize") int pagesize,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort
    );

    /**
     * Posts a client id but the reply parses as TaskGroupList, not a task list.
     */
    @FormUrlEncoded
    @POST("task/of-client")
    Observable<PackResponse<TaskGroupList>> get_task_of_client(
            @Field("id") String id,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST returning task-group filter options.
     */
    @POST("task/get-filter-group")
    Observable<PackResponse<List<OptionsBean>>> getTaskGroup();

    /**
     * Tasks of one group; page only, no pagesize.
     */
    @FormUrlEncoded
    @POST("task/of-group")
    Observable<PackResponse<TaskInventoryList>> getTaskOfGroup(
            @Field("TaskSearch[task_group_id]") String task_group_id,
            @Field("page") int page
    );

    /**
     * Loads one task by id; the argument named task_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("task/get-edit")
    Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskEdit(
            @Field("id") String task_id
    );

    /**
     * Loads a blank task form scoped to the given group.
     */
    @FormUrlEncoded
    @POST("task/get-new")
    Observable<PackResponse<GetNewTaskInventory>> getNewTask(
            @Field("task_group_id") String task_group_id
    );

    /**
     * weight is a primitive int, so it is always sent, with 0 going out as 0 rather than being
     * omitted. The reply parses as GetTaskInventoryEditInfo, not an IdBean.
     */
    @FormUrlEncoded
    @POST("task/save-new")
    Observable<PackResponse<GetTaskInventoryEditInfo>> saveNewTask(
            @Field("Tasks[task_group_id]") String task_group_id,
            @Field("Tasks[title]") String title,
            @Field("Tasks[target_completed_at]") String target_completed_at,
            @Field("Tasks[description]") String description,
            @Field("Tasks[head_of]") String head_of,
            @Field("Tasks[is_important]") String is_important,
            @Field("Tasks[weight]") int weight
    );

    /**
     * Sends the email under Logins[email]; the payload is read as a String.
     */
    @FormUrlEncoded
    @POST("login/forgot-password")
    Observable<PackResponse<String>> loginForgetPassword(
            @Field("Logins[email]") String email
    );
    /**
     * Empty-body POST returning filter data for the to-do list.
     */
    @POST("erp-dashboard/get-filter-verify")
    Observable<PackResponse<TicketVerifyFilter>> get_erp_dashboard_list_verify_filter();

    /**
     * ticket_type is an int and always sent; pass carries the agree value and is omitted if null.
     */
    @FormUrlEncoded
    @POST("erp-dashboard/verify")
    Observable<PackResponse<String>> erp_dashboard_get_agree(
            @Field("id") String caseid,
            @Field("ticket_type") int ticket_type,
            @Field("pass") String agree,
            @Field("description") String description
    );

    /**
     * Loads one to-do ticket by id and int ticket_type.
     */
    @FormUrlEncoded
    @POST("erp-dashboard/get-ticket")//详情
    Observable<PackResponse<TicketInfo.GetTicketInfo>> get_erp_dashboard_get_ticket_info(
            @Field("id") String caseid,
            @Field("ticket_type") int ticket_type
    );

    /**
     * Same Tasks keys as saveNewTask with Tasks[id] instead of Tasks[task_group_id]; weight is
     * again always sent.
     */
    @FormUrlEncoded
    @POST("task/save-edit")
    Observable<PackResponse<String>> saveNewTaskEdit(
            @Field("Tasks[id]") String id,
            @Field("Tasks[title]") String title,
            @Field("Tasks[target_completed_at]") String target_completed_at,
            @Field("Tasks[description]") String description,
            @Field("Tasks[head_of]") String head_of,
            @Field("Tasks[is_important]") String is_important,
            @Field("Tasks[weight]") int weight
    );

    /**
     * Closes a task with a type and completion text; the reply parses as the task's edit info.
     */
    @FormUrlEncoded
    @POST("task/close")
    Observable<PackResponse<GetTaskInventoryEditInfo>> closeTask(
            @Field("id") String id,
            @Field("type") String type,
            @Field("complete_description") String complete_description
    );

    /**
     * Loads one task group by id.
     */
    @FormUrlEncoded
    @POST("task/get-edit-group")
    Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEdit(
            @Field("id") String id
    );

    /**
     * Empty-body POST returning a blank task-group form in the same type as getTaskGroupEdit.
     */
    @POST("task/get-new-group")
    Observable<PackResponse<GetTaskGroupEditInfo>> getNewTaskGroup();

    /**
     * Unlike saveTaskGroupNew, no TaskGroups[head_of] key is sent. attachment follows description
     * and noti follows situation in the body.
     */
    @FormUrlEncoded
    @POST("task/save-edit-group")
    Observable<PackResponse<String>> saveTaskGroupEdit(
            @Field("TaskGroups[id]") String id,
            @Field("TaskGroups[client_id]") String client_id,
            @Field("TaskGroups[title]") String title,
            @Field("TaskGroups[target_completed_at]") String target_completed_at,
            @Field("TaskGroups[description]") String description,
            @FieldMap Map<String, String> attachment,
            @Field("TaskGroups[situation]") String situation,
            @FieldMap Map<String, String> noti,
            @Field("TaskGroups[project_id]") String project_id,
            @Field("TaskGroups[start_at]") String start_at
    );

    /**
     * Carries head_of, which saveTaskGroupEdit lacks; attachment and noti are appended back to
     * back.
     */
    @FormUrlEncoded
    @POST("task/save-new-group")
    Observable<PackResponse<IdBean>> saveTaskGroupNew(
            @Field("TaskGroups[client_id]") String client_id,
            @Field("TaskGroups[title]") String title,
            @Field("TaskGroups[target_completed_at]") String target_completed_at,
            @Field("TaskGroups[description]") String description,
            @Field("TaskGroups[head_of]") String head_of,
            @Field("TaskGroups[situation]") String situation,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> noti,
            @Field("TaskGroups[project_id]") String project_id,
            @Field("TaskGroups[start_at]") String start_at
    );

    /**
     * The member picker posts task_group_id, a caller map, department_id, name and type;
     * searchTaskGroupMemberTag sends the same keys to search/get-users.
     */
    @FormUrlEncoded
    @POST("task/get-users")
    Observable<PackResponse<List<TaskGroupMemberInfo>>> getTaskGroupMemberTag(
            @Field("task_group_id") String task_group_id,
            @FieldMap Map<String, String> map,
            @Field("department_id") String departId,
            @Field("name") String keyword,
            @Field("type") String type
    );

    /**
     * Department picker; the search/get-departments variant takes the same keys.
     */
    @FormUrlEncoded
    @POST("task/get-departments")
    Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> getTaskGroupMemberdepartment(
            @Field("task_group_id") String task_group_id,
            @FieldMap Map<String, String> map,
            @Field("name") String keyword,
            @Field("type") String type
    );

    /**
     * Same keys and reply type as getTaskGroupMemberTag under search/.
     */
    @FormUrlEncoded
    @POST("search/get-users")
    Observable<PackResponse<List<TaskGroupMemberInfo>>> searchTaskGroupMemberTag(
            @Field("task_group_id") String task_group_id,
            @FieldMap Map<String, String> map,
            @Field("department_id") String departId,
            @Field("name") String keyword,
            @Field("type") String type
    );

    /**
     * Same keys and reply type as getTaskGroupMemberdepartment under search/.
     */
    @FormUrlEncoded
    @POST("search/get-departments")
    Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> searchTaskGroupMemberdepartment(
            @Field("task_group_id") String task_group_id,
            @FieldMap Map<String, String> map,
            @Field("name") String keyword,
            @Field("type") String type
    );

    /**
     * The argument named task_group_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("task/get-member-of-group")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getTaskGroupMember(
            @Field("id") String task_group_id
    );

    /**
     * Same CaseSearch keys as caseListFrag with a Filter pair added after the paging ints.
     */
    @FormUrlEncoded
    @POST("task/list-case")
    Observable<PackResponse<CaseList>> getTaskCaseList(
            @Field("CaseSearch[case_type]") String case_type,
            @Field("CaseSearch[case_status]") String case_status,
            @Field("CaseSearch[sales_rep]") String sales_rep,
            @Field("CaseSearch[last_engineer]") String last_engineer,
            @Field("CaseSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("pagesize") int pagesize,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort
    );

    /**
     * Empty-body POST returning case filter options for the task view.
     */
    @POST("task/get-filter-case")
    Observable<PackResponse<List<OptionsBean>>> getTaskCaseFilter();

    /**
     * Closes a task group with a completion description; the reply parses as the group's edit
     * info.
     */
    @FormUrlEncoded
    @POST("task/close-group")
    Observable<PackResponse<GetTaskGroupEditInfo>> closeTaskGroup(
            @Field("id") String id,
            @Field("complete_description") String complete_description
    );

    /**
     * Deletes one task group by id.
     */
    @FormUrlEncoded
    @POST("task/delete-group")
    Observable<PackResponse<String>> deleteTaskGroup(
            @Field("id") String id
    );

    /**
     * The action completes task/{action}, and the reply is read as GetTaskGroupEditInfo for any
     * action named.
     */
    @FormUrlEncoded
    @POST("task/{action}")
    Observable<PackResponse<GetTaskGroupEditInfo>> taskGroupAction(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Loads the blank callback form for the case whose id is posted.
     */
    @FormUrlEncoded
    @POST("case/get-new-callback")
    Observable<PackResponse<GetCallBackNew>> getNewCallBack(
            @Field("id") String id
    );

    /**
     * Keys follow the annotations: experience fills CallbackRecords[satisfaction_score] and
     * willingness fills CallbackRecords[skill_score]. The three maps, workload, details and
     * detailsImages, are appended before mp_submit_contact_id.
     */
    @FormUrlEncoded
    @POST("case/save-new-callback")
    Observable<PackResponse<GetCallBackEditInfo>> saveCallBack(
            @Field("CallbackRecords[case_id]") String case_id,
            @Field("CallbackRecords[client_id]") String caseClientId,
            @Field("CallbackRecords[contact_id]") String callbackContact,
            @Field("CallbackRecords[callback_date]") String callbackTime,
            @Field("CallbackRecords[satisfaction_score]") String experience,
            @Field("CallbackRecords[skill_score]") String willingness,
            @Field("CallbackRecords[description]") String description,
            @Field("CallbackRecords[created_by]") String created_by,
            @FieldMap Map<String, String> workload,
            @FieldMap Map<String, String> details,
            @FieldMap Map<String, String> detailsImages,
            @Field("CallbackRecords[mp_submit_contact_id]") String mp_submit_contact_id
    );

    /**
     * Despite its name, this lists callbacks of a client with page and pagesize.
     */
    @FormUrlEncoded
    @POST("callback/of-client")
    Observable<PackResponse<CallBackListInfo>> getClientInfoSaveNewCallBack(
            @Field("id") String id,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST returning the blank case form.
     */
    @POST("case/get-new")
    Observable<PackResponse<GetNew>> getNewCall();

    /**
     * Keys follow the annotations: the argument named case_id fills Cases[client_id] and
     * case_client_id fills Cases[project_id]. The noti, service, attachment and onUsers maps are
     * appended in that order, and duplicate keys across them are sent twice.
     */
    @FormUrlEncoded
    @POST("case/save-new")
    Observable<PackResponse<IdBean>> saveNewCase(
            @Field("Cases[client_id]") String case_id,
            @Field("Cases[project_id]") String case_client_id,
            @Field("Cases[task_group_id]") String task_group_id,
            @Field("Cases[contact_id]") String contact_id,
            @Field("Cases[case_type]") String case_type,
            @Field("Cases[start_at]") String start_at,
            @Field("Cases[last_engineer]") String last_engineer,
            @Field("Cases[description]") String description,
            @Field("Cases[spent_time]") String spent_time,
            @Field("Cases[alarm_before]") String alarm_before,
            @FieldMap Map<String, String> noti,
            @FieldMap Map<String, String> service,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> onUsers
    );


    /**
     * is_self goes out as a bare key beside the CalendarSearch keys.
     */
    @FormUrlEncoded
    @POST("calendar/list")
    Observable<PackResponse<CalendarList>> calendar_list(
            @Field("CalendarSearch[date]") String date,
            @Field("CalendarSearch[department_id]") String department_id,
            @Field("CalendarSearch[created_by]") String created_by,
            @Field("CalendarSearch[keyword]") String keyword,
            @Field("is_self") String is_self,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * The argument named calendar_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("calendar/get-edit")
    Observable<PackResponse<GetCalendarEditInfo>> calendar_get_edit(
            @Field("id") String calendar_id
    );

    /**
     * Besides the Calendars keys, a bare date key is posted ahead of the noti map.
     */
    @FormUrlEncoded
    @POST("calendar/save-edit")
    Observable<PackResponse<String>> saveNewCalendarEdit(
            @Field("Calendars[id]") String id,
            @Field("Calendars[client_id]") String client_id,
            @Field("Calendars[project_id]") String project_id,
            @Field("Calendars[title]") String title,
            @Field("Calendars[start_at]") String start_at,
            @Field("Calendars[end_at]") String end_at,
            @Field("Calendars[alarm_before]") String alarm_before,
            @Field("Calendars[is_public]") String is_public,
            @Field("date") String date,
            @FieldMap Map<String, String> noti

    );

    /**
     * Same Calendars keys as saveNewCalendarEdit without id and without the bare date key.
     */
    @FormUrlEncoded
    @POST("calendar/save-new")
    Observable<PackResponse<IdBean>> getNewCalendar_saveNew(
            @Field("Calendars[client_id]") String client_id,
            @Field("Calendars[project_id]") String projectId,
            @Field("Calendars[title]") String title,
            @Field("Calendars[start_at]") String start_at,
            @Field("Calendars[end_at]") String end_at,
            @Field("Calendars[alarm_before]") String alarmBefore,
            @Field("Calendars[is_public]") String isPublic,
            @FieldMap Map<String, String> noti
    );

    /**
     * Links a calendar entry to a device calendar id through Calendars[system_calendar_id].
     */
    @FormUrlEncoded
    @POST("calendar/save-system-id")
    Observable<PackResponse<String>> saveSyctemId(
            @Field("Calendars[id]") String id,
            @Field("Calendars[system_calendar_id]") String systemCalendarId
    );

    /**
     * Despite its name, this posts an id to approve/get-edit; approveNew is the empty-body call
     * that loads a blank approval.
     */
    @FormUrlEncoded
    @POST("approve/get-edit")
    Observable<PackResponse<GetApproveEditInfo>> getApprovenew(
            @Field("id") String id
    );

    /**
     * Map-only body; keys must be full form names.
     */
    @FormUrlEncoded
    @POST("reimbursement/save-recognize")
    Observable<PackResponse<String>> reimbursementRecognize(
            @FieldMap Map<String, String> maps
    );

    /**
     * Empty-body POST returning a blank reimbursement form.
     */
    @POST("reimbursement/get-new")
    Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementNew();

    /**
     * The reply type ReinmbursementCreatResponse takes no type argument and is not a PackResponse.
     */
    @FormUrlEncoded
    @POST("reimbursement/save-new")
    Observable<ReinmbursementCreatResponse> saveReimbursementNew(
            @FieldMap Map<String, String> maps
    );

    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    @POST("reimbursement/verify-all")
    Observable<PackResponse<String>> verifyAllReinmbursementList_list(
            @Field("ReimbursementSearch[form_type]") String form_type,
            @Field("ReimbursementSearch[form_costType]") String form_costType,
            @Field("ReimbursementSearch[status]") String status,
            @Field("ReimbursementSearch[form_reimbursementverifyrels]") String form_reimbursementverifyrels,
            @Field("ReimbursementSearch[form_department]") String form_department,
            @Field("ReimbursementSearch[filter]") String filter,
            @Field("ReimbursementSearch[created_by]") String created_by,
            @Field("ReimbursementSearch[period]") String period,
            @Field("ReimbursementSearch[occurrence_at_period]") String occurrence_at_period
    );

    /**
     * The argument named index fills page.
     */
    @FormUrlEncoded
    @POST("reimbursement/of-client")
    Observable<PackResponse<ReimbursementList>> reimbursementList_of_client(
            @Field("id") String client_id,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Same three headers and nine filter keys as verifyAllReinmbursementList_list, at the
     * settle-all endpoint.
     */
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    @POST("reimbursement/settle-all")
    Observable<PackResponse<String>> reimbursement_settle_all(
            @Field("ReimbursementSearch[form_type]") String form_type,
            @Field("ReimbursementSearch[form_costType]") String form_costType,
            @Field("ReimbursementSearch[status]") String status,
            @Field("ReimbursementSearch[form_reimbursementverifyrels]") String form_reimbursementverifyrels,
            @Field("ReimbursementSearch[form_department]") String form_department,
            @Field("ReimbursementSearch[filter]") String filter,
            @Field("ReimbursementSearch[created_by]") String created_by,
            @Field("ReimbursementSearch[period]") String period,
            @Field("ReimbursementSearch[occurrence_at_period]") String occurrence_at_period
    );

    /**
     * The refusal text goes under Reimbursements[refuse_description]; the payload is untyped
     * Object.
     */
    @FormUrlEncoded
    @POST("reimbursement/refuse")
    Observable<PackResponse<Object>> reimbursement_refuse(
            @Field("id") String id,
            @Field("Reimbursements[refuse_description]") String refuse_description
    );

    /**
     * Identical request and reply type to reimbursementAction; the action picks the endpoint.
     */
    @FormUrlEncoded
    @POST("reimbursement/{action}")
    Observable<PackResponse<GetReinmbursementEditInfo>> reimbursement_detail(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Same as reimbursement_detail.
     */
    @FormUrlEncoded
    @POST("reimbursement/{action}")
    Observable<PackResponse<GetReinmbursementEditInfo>> reimbursementAction(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Saves three view preferences in one request; a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("calendar/save-view-type")
    Observable<PackResponse<String>> calendar_saveViewType(
            @Field("calendar_view") String calendar_view,
            @Field("schedule_view") String schedule_view,
            @Field("work_log_view") String work_log_view
    );

    /**
     * Empty-body POST returning the saved view types.
     */
    @POST("calendar/get-view-type")
    Observable<PackResponse<CalendarViewType>> getCalendarViewType();

    /**
     * Empty-body POST returning the synchronization settings.
     */
    @POST("calendar/get-synchronize")
    Observable<PackResponse<GetCalendarSynchronizeList>> get_calendar_getSynchronize();

    /**
     * Only maps, appended in the order identify, schedule, task; if all three are empty the form
     * body is empty.
     */
    @FormUrlEncoded
    @POST("calendar/save-synchronize")
    Observable<PackResponse<String>> calendar_saveSynchronize(
            @FieldMap Map<String, String> identify,
            @FieldMap Map<String, String> schedule,
            @FieldMap Map<String, String> task
    );


    /**
     * Paged schedule list with four ScheduleSearch keys.
     */
    @FormUrlEncoded
    @POST("schedule/list")
    Observable<PackResponse<ScheduleListBean>> ScheduleList(
            @Field("ScheduleSearch[status]") String status,
            @Field("ScheduleSearch[department_id]") String department_id,
            @Field("ScheduleSearch[created_by]") String created_by,
            @Field("ScheduleSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * The argument named client_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("schedule/of-client")
    Observable<PackResponse<ScheduleListBean>> ScheduleOfClient(
            @Field("id") String client_id,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST returning a blank schedule form.
     */
    @POST("schedule/get-new")
    Observable<PackResponse<GetScheduleEditInfo>> schedule_new();

    /**
     * Loads one schedule by id.
     */
    @FormUrlEncoded
    @POST("schedule/get-edit")
    Observable<PackResponse<GetScheduleEditInfo>> schedule_get_edit(
            @Field("id") String id
    );

    /**
     * Same two ScheduleDescriptions keys as save_new_description, at the fulfill endpoint.
     */
    @FormUrlEncoded
    @POST("schedule/fulfill")
    Observable<PackResponse<String>> schedule_fulfill(
            @Field("ScheduleDescriptions[schedule_id]") String schedule_id,
            @Field("ScheduleDescriptions[description]") String description
    );

    /**
     * Schedules[project_id] sits between the notice and departments maps, so body order is fixed
     * keys, notice, project_id, departments, attachments.
     */
    @FormUrlEncoded
    @POST("schedule/save-new")
    Observable<PackResponse<IdBean>> save_new_schedule(
            @Field("Schedules[client_id]") String client_id,
            @Field("Schedules[schedule_title]") String schedule_title,
            @Field("Schedules[time_type]") String time_type,
            @Field("Schedules[start_at]") String start_at,
            @Field("Schedules[end_at]") String end_at,
            @Field("Schedules[alarm_before]") String alarm_before,
            @Field("Schedules[repeat_type]") String repeat_type,
            @Field("Schedules[is_public]") String is_public,
            @Field("Schedules[created_by]") String created_by,
            @FieldMap Map<String, String> notice,
            @Field("Schedules[project_id]") String project_id,
            @FieldMap Map<String, String> departments,
            @FieldMap Map<String, String> attachments
    );

    //schedule
    @FormUrlEncoded
    @POST("schedule/save-edit")
    Observable<PackResponse<String>> schedule_save_edit(
            @Field("Schedules[id]") String id,
            @Field("Schedules[client_id]") String client_id,
            @Field("Schedules[schedule_title]") String schedule_title,
            @Field("Schedules[start_at]") String start_at,
            @Field("Schedules[end_at]") String end_at,
            @Field("Schedules[alarm_before]") String alarm_before,
            @Field("Schedules[repeat_type]") String repeat_type,
            @Field("Schedules[is_public]") String is_public,
            @Field("Schedules[created_by]") String created_by,
            @FieldMap Map<String, String> noti,
            @Field("Schedules[project_id]") String project_id,
            @FieldMap Map<String, String> departments,
            @FieldMap Map<String, String> attachments,
            @FieldMap Map<String, String> maps
    );

    /**
     * The argument named works fills the type key.
     */
    @FormUrlEncoded
    @POST("schedule/set-top")
    Observable<PackResponse<String>> stick_schedule(
            @Field("id") String id,
            @Field("type") String works
    );

    /**
     * Same keys as schedule_fulfill, at save-new-description.
     */
    @FormUrlEncoded
    @POST("schedule/save-new-description")
    Observable<PackResponse<String>> save_new_description(
            @Field("ScheduleDescriptions[schedule_id]") String schedule_id,
            @Field("ScheduleDescriptions[description]") String description
    );

    /**
     * Loads one pre-sales record by id.
     */
    @FormUrlEncoded
    @POST("pre-sales/get-edit")
    Observable<PackResponse<GetPreSaleaInfo>> get_edit_presale(
            @Field("id") String id
    );

    /**
     * Mixes a plain id, a SearchForm keyword, PreSales keys, a Clients key and a Filter pair; page
     * only.
     */
    @FormUrlEncoded
    @POST("pre-sales/list")
    Observable<PackResponse<PreSalseList>> presaleList(
            @Field("id") String id,
            @Field("SearchForm[keyword]") String keyword,
            @Field("PreSales[has_following_work]") String has_following_work,
            @Field("PreSales[engineer_id]") String engineer_id,
            @Field("Clients[sales_rep]") String sales_rep,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page
    );

    /**
     * Check-in and check-out keys mirror saveImplement's. attachment and notice follow
     * has_following_work and locations follows end_at, so the three maps land at those positions
     * in the body.
     */
    @FormUrlEncoded
    @POST("pre-sales/save-new")
    Observable<PackResponse<IdBean>> savePreSales(
            @Field("PreSales[case_id]") String case_id,
            @Field("PreSales[client_id]") String client_id,
            @Field("PreSales[service_id]") String service_id,
            @Field("PreSales[description]") String description,
            @Field("PreSales[pre_sales_assessment]") String pre_sales_assessment,
            @Field("PreSales[following_work_content]") String following_work_content,
            @Field("PreSales[has_following_work]") String has_following_work,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> notice,
            @Field("PreSales[location_in_lng]") String location_in_lng,
            @Field("PreSales[location_in_lat]") String location_in_lat,
            @Field("PreSales[location_in_address]") String location_in_address,
            @Field("PreSales[location_in_updated_at]") String location_in_updated_at,
            @Field("PreSales[location_out_lng]") String location_out_lng,
            @Field("PreSales[location_out_lat]") String location_out_lat,
            @Field("PreSales[location_out_address]") String location_out_address,
            @Field("PreSales[location_out_updated_at]") String location_out_updated_at,
            @Field("PreSales[start_at]") String start_at,
            @Field("PreSales[end_at]") String end_at,
            @FieldMap Map<String, String> locations,
            @Field("PreSales[is_draft]") String is_draft,
            @Field("PreSales[location_in_distance]") String location_in_distance,
            @Field("PreSales[location_out_distance]") String location_out_distance
    );

    /**
     * Same keys as savePreSales with PreSales[id] first plus location_in_id and location_out_id.
     */
    @FormUrlEncoded
    @POST("pre-sales/save-edit")
    Observable<PackResponse<String>> savePreSalesEdit(
            @Field("PreSales[id]") String id,
            @Field("PreSales[client_id]") String client_id,
            @Field("PreSales[service_id]") String service_id,
            @Field("PreSales[description]") String description,
            @Field("PreSales[pre_sales_assessment]") String pre_sales_assessment,
            @Field("PreSales[following_work_content]") String following_work_content,
            @Field("PreSales[has_following_work]") String has_following_work,
            @FieldMap Map<String, String> attachment,
            @FieldMap Map<String, String> notice,
            @Field("PreSales[location_in_lng]") String location_in_lng,
            @Field("PreSales[location_in_lat]") String location_in_lat,
            @Field("PreSales[location_in_address]") String location_in_address,
            @Field("PreSales[location_in_id]") String location_in_id,
            @Field("PreSales[location_in_updated_at]") String location_in_updated_at,
            @Field("PreSales[location_out_lng]") String location_out_lng,
            @Field("PreSales[location_out_lat]") String location_out_lat,
            @Field("PreSales[location_out_address]") String location_out_address,
            @Field("PreSales[location_out_id]") String location_out_id,
            @Field("PreSales[location_out_updated_at]") String location_out_updated_at,
            @Field("PreSales[start_at]") String start_at,
            @Field("PreSales[end_at]") String end_at,
            @FieldMap Map<String, String> locations,
            @Field("PreSales[is_draft]") String is_draft,
            @Field("PreSales[location_in_distance]") String location_in_distance,
            @Field("PreSales[location_out_distance]") String location_out_distance
    );

    /**
     * The in and out descriptions are separate keys; attachment is appended last.
     */
    @FormUrlEncoded
    @POST("punch/save-edit")
    Observable<PackResponse<String>> PunchSaveEdit(
            @Field("Punch[id]") String id,
            @Field("Punch[in_description]") String in_description,
            @Field("Punch[out_description]") String out_description,
            @FieldMap Map<String, String> attachment
    );

    /**
     * Paged away list with eight PunchAwaySearch keys.
     */
    @FormUrlEncoded
    @POST("punch-away/list")
    Observable<PackResponse<AwayList>> awayList(
            @Field("PunchAwaySearch[filter]") String filter,
            @Field("PunchAwaySearch[status]") String status,
            @Field("PunchAwaySearch[form_department]") String form_department,
            @Field("PunchAwaySearch[form_punchAwayVerifyRels]") String form_punchAwayVerifyRels,
            @Field("PunchAwaySearch[away_type]") String away_type,
            @Field("PunchAwaySearch[created_at_period]") String created_at_period,
            @Field("PunchAwaySearch[verify_at_period]") String verify_at_period,
            @Field("PunchAwaySearch[created_by]") String created_by,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Away list for one date and user, with page fed from index.
     */
    @FormUrlEncoded
    @POST("punch-away/of-date")
    Observable<PackResponse<AwayList>> listAwaysOfDate(
            @Field("date") String date,
            @Field("user_id") String user_id,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST returning the current punch state.
     */
    @POST("punch/get-punch")
    Observable<PackResponse<PunchBean>> getpunch();

    /**
     * Empty-body POST returning the punch navigation counts.
     */
    @POST("punch/get-nav-count")
    Observable<PackResponse<PunchNavCountBean>> getPunchNavCount();

    /**
     * The action completes punch/{action} and the body is the caller's map; the reply is an IdBean
     * for any action.
     */
    @FormUrlEncoded
    @POST("punch/{action}")
    Observable<PackResponse<IdBean>> punchAction(
            @Path("action") String action,
            @FieldMap Map<String, String> maps
    );

    /**
     * Same action path as punchAction but with fixed Punch keys and a PunchInfo reply; unlike
     * punchActionTime and punchActionInTime no place id is sent.
     */
    @FormUrlEncoded
    @POST("punch/{action}")
    Observable<PackResponse<PunchInfo>> punchActionInfo(
            @Path("action") String action,
            @Field("Punch[id]") String punch_id,
            @Field("Punch[lng]") String address_lng,
            @Field("Punch[lat]") String address_lat,
            @Field("Punch[address]") String address,
            @Field("Punch[device]") String device
    );

    /**
     * Empty-body POST returning the away form data.
     */
    @POST("punch/get-punch-away")
    Observable<PackResponse<GetPunchAway>> awayActionInfoData();

    /**
     * Same path and key as getPunchUserManage, but parsed as PunchBean rather than PunchInfo.
     */
    @FormUrlEncoded
    @POST("punch/get-edit")
    Observable<PackResponse<PunchBean>> getPunchEdit(
            @Field("id") String id
    );

    /**
     * The action completes punch-away/{action}; the reply is read as GetAwayEditInfo.
     */
    @FormUrlEncoded
    @POST("punch-away/{action}")
    Observable<PackResponse<GetAwayEditInfo>> awayActionInfo(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Same path template as awayActionInfo, but with a map body and an IdBean reply.
     */
    @FormUrlEncoded
    @POST("punch-away/{action}")
    Observable<PackResponse<IdBean>> awayActionTimeData(
            @Path("action") String action,
            @FieldMap Map<String, String> maps
    );

    /**
     * Cancels one away form with a reason.
     */
    @FormUrlEncoded
    @POST("punch-away/cancel")
    Observable<PackResponse<String>> punchAwayCancel(
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Deletes one away form by id.
     */
    @FormUrlEncoded
    @POST("punch-away/delete")
    Observable<PackResponse<String>> punchAwayDelete(
            @Field("id") String id
    );

    /**
     * Here the action is the first path segment, so action "punch-leave" yields
     * punch-leave/complete.
     */
    @FormUrlEncoded
    @POST("{action}/complete")
    Observable<PackResponse<String>> staffApprove(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * The action names the module, for example action "punch-travel" yields punch-travel/delete.
     */
    @FormUrlEncoded
    @POST("{action}/delete")
    Observable<PackResponse<String>> deleteByAction(
            @Path("action") String action,
            @Field("id") String id
    );

    @POST("{action}/get-new")
    Observable<PackResponse<GetNew>> getNewByAction(
            @Path("action") String action
    );

    /**
     * Same path as getNewByAction but form-encoded with a case_id key.
     */
    @FormUrlEncoded
    @POST("{action}/get-new")
    Observable<PackResponse<GetNew>> getNewByActionForCase(
            @Path("action") String action,
            @Field("case_id") String case_id
    );

    /**
     * Empty-body POST returning away filters as ScheduleFilter entries.
     */
    @POST("punch-away/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> punch_away_get_filter();

    /**
     * Despite its name, any punch-away action fits here; id and description are sent with it.
     */
    @FormUrlEncoded
    @POST("punch-away/{action}")
    Observable<PackResponse<String>> staffRefuse(
            @Path("action") String action,
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Map-only body; keys must be full PunchLeaves form names.
     */
    @FormUrlEncoded
    @POST("punch-leave/save-new")
    Observable<PackResponse<IdBean>> save_new_leave_new(
            @FieldMap Map<String, String> maps
    );

    /**
     * Same paging and filter shape as awayList under PunchLeaveSearch.
     */
    @FormUrlEncoded
    @POST("punch-leave/list")
    Observable<PackResponse<LeaveList>> leaveList(
            @Field("PunchLeaveSearch[filter]") String filter,
            @Field("PunchLeaveSearch[status]") String status,
            @Field("PunchLeaveSearch[form_department]") String form_department,
            @Field("PunchLeaveSearch[form_punchLeaveVerifyRels]") String form_punchLeaveVerifyRels,
            @Field("PunchLeaveSearch[leave_type]") String leave_type,
            @Field("PunchLeaveSearch[created_at_period]") String created_at_period,
            @Field("PunchLeaveSearch[verify_at_period]") String verify_at_period,
            @Field("PunchLeaveSearch[created_by]") String created_by,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Empty-body POST returning a blank approval form.
     */
    @POST("approve/get-new")
    Observable<PackResponse<GetApproveEditInfo>> approveNew();

    /**
     * Empty-body POST returning a blank leave form.
     */
    @POST("punch-leave/get-new")
    Observable<PackResponse<GetLeaveEditInfo>> punchActionNewInfo();

    /**
     * The argument named leave_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("punch-leave/get-hours")
    Observable<PackResponse<LeaveTimeOff>> punch_leave_get_hours(
            @Field("date") String date,
            @Field("user_id") String user_id,
            @Field("id") String leave_id
    );

    /**
     * Cancels one leave form with a reason.
     */
    @FormUrlEncoded
    @POST("punch-leave/cancel")
    Observable<PackResponse<String>> punch_leave_cancel(
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Deletes one leave form by id.
     */
    @FormUrlEncoded
    @POST("punch-leave/delete")
    Observable<PackResponse<String>> punch_leave_delete(
            @Field("id") String id
    );

    /**
     * The action completes punch-leave/{action}; id and description go with it.
     */
    @FormUrlEncoded
    @POST("punch-leave/{action}")
    Observable<PackResponse<String>> punch_leave_complete(
            @Path("action") String action,
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Loads one leave form by id.
     */
    @FormUrlEncoded
    @POST("punch-leave/get-edit")
    Observable<PackResponse<GetLeaveEditInfo>> punchLeaveGetEdit(
            @Field("id") String id
    );

    /**
     * Action path with a map body and an IdBean reply.
     */
    @FormUrlEncoded
    @POST("punch-leave/{action}")
    Observable<PackResponse<IdBean>> punchLeaveAction(
            @Path("action") String action,
            @FieldMap Map<String, String> map
    );

    /**
     * Empty-body POST returning leave filters.
     */
    @POST("punch-leave/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> punchLeaveGetFilter();

    /**
     * Posts start and end with their type keys and gets a SpentDay; punchLeaveGetSpent1 is the
     * travel counterpart.
     */
    @FormUrlEncoded
    @POST("punch-leave/get-spent")
    Observable<PackResponse<SpentDay>> punchLeaveGetSpent(
            @Field("PunchLeaves[leave_start]") String leave_start,
            @Field("PunchLeaves[leave_start_type]") String leave_start_type,
            @Field("PunchLeaves[leave_end]") String leave_end,
            @Field("PunchLeaves[leave_end_type]") String leave_end_type
    );

    /**
     * Leave list for one date and user, with page fed from index.
     */
    @FormUrlEncoded
    @POST("punch-leave/of-date")
    Observable<PackResponse<LeaveList>> listLeavesOfDate(
            @Field("date") String date,
            @Field("user_id") String user_id,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Map-only body; the map is named noti but carries the whole travel form.
     */
    @FormUrlEncoded
    @POST("punch-travel/save-new")
    Observable<PackResponse<IdBean>> punch_travel_save(
            @FieldMap Map<String, String> noti
    );

    /**
     * Empty-body POST returning a blank travel form.
     */
    @POST("punch-travel/get-new")
    Observable<PackResponse<GetTravelEditInfo>> getNewTravel();

    /**
     * Action path with an id; the reply is read as GetTravelEditInfo.
     */
    @FormUrlEncoded
    @POST("punch-travel/{action}")
    Observable<PackResponse<GetTravelEditInfo>> punch_travel_action(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Empty-body POST returning travel filters.
     */
    @POST("punch-travel/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> punch_travel_get_filter();

    /**
     * The argument named year fills the date key.
     */
    @FormUrlEncoded
    @POST("punch-travel/of-date")
    Observable<PackResponse<TravelList>> listTravels(
            @Field("date") String year,
            @Field("user_id") String user_id,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Travel counterpart of punchLeaveGetSpent, using PunchTravels keys.
     */
    @FormUrlEncoded
    @POST("punch-travel/get-spent")
    Observable<PackResponse<SpentDay>> punchLeaveGetSpent1(
            @Field("PunchTravels[travel_start]") String travel_start,
            @Field("PunchTravels[travel_start_type]") String travel_start_type,
            @Field("PunchTravels[travel_end]") String travel_end,
            @Field("PunchTravels[travel_end_type]") String travel_end_type
    );

    /**
     * Action path with a map body and an IdBean reply.
     */
    @FormUrlEncoded
    @POST("punch-travel/{action}")
    Observable<PackResponse<IdBean>> punch_travel(
            @Path("action") String action,
            @FieldMap Map<String, String> maps
    );

    /**
     * Same shape as leaveList under PunchTravelSearch.
     */
    @FormUrlEncoded
    @POST("punch-travel/list")
    Observable<PackResponse<TravelList>> travelList(
            @Field("PunchTravelSearch[filter]") String filter,
            @Field("PunchTravelSearch[status]") String status,
            @Field("PunchTravelSearch[form_department]") String form_department,
            @Field("PunchTravelSearch[form_punchTravelVerifyRels]") String form_punchTravelVerifyRels,
            @Field("PunchTravelSearch[travel_type]") String travel_type,
            @Field("PunchTravelSearch[created_at_period]") String created_at_period,
            @Field("PunchTravelSearch[verify_at_period]") String verify_at_period,
            @Field("PunchTravelSearch[created_by]") String created_by,
            @Field("page") int page,
            @Field("pagesize") int pagesize
    );

    /**
     * Action path with id and description.
     */
    @FormUrlEncoded
    @POST("punch-travel/{action}")
    Observable<PackResponse<String>> punchTravelAudit(
            @Path("action") String action,
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Cancels one travel form with a reason.
     */
    @FormUrlEncoded
    @POST("punch-travel/cancel")
    Observable<PackResponse<String>> punchTravelCancel(
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Deletes one travel form by id.
     */
    @FormUrlEncoded
    @POST("punch-travel/delete")
    Observable<PackResponse<String>> punch_travel_delete(
            @Field("id") String id
    );

    /**
     * User search for the punch view, posting only name.
     */
    @FormUrlEncoded
    @POST("punch/search-user")
    Observable<PackResponse<List<KeyNameBean>>> listPunchUser(
            @Field("name") String keyword
    );

    /**
     * Same path as punch_list but with thisTime and Punch[filterUser] keys and a PunchList reply.
     */
    @FormUrlEncoded
    @POST("punch/list")
    Observable<PackResponse<PunchList>> punchList(
            @Field("thisTime") String thisTime,
            @Field("Punch[filterUser]") String filterUser
    );

    /**
     * User search for the footprint view, posting only name.
     */
    @FormUrlEncoded
    @POST("foot-print/search-user-by-name")
    Observable<PackResponse<List<KeyNameBean>>> listFootPrintUser(
            @Field("name") String keyword
    );

    /**
     * Empty-body POST returning footprint filters.
     */
    @POST("foot-print/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> footPrintGetFilter();

    /**
     * Three string keys select whose footprints, which month and the is_active flag.
     */
    @FormUrlEncoded
    @POST("foot-print/list")
    Observable<PackResponse<AmapFootPrint>> footPrint(
            @Field("user_id") String user_id,
            @Field("month") String month,
            @Field("is_active") String is_active
    );

    /**
     * Empty-body POST returning the reminder settings.
     */
    @POST("punch/get-remind")
    Observable<PackResponse<PunchRemindInfo>> getRemindDate();

    /**
     * Saves both reminder values in one request.
     */
    @FormUrlEncoded
    @POST("punch/save-remind")
    Observable<PackResponse<String>> savePunchRemind(
            @Field("work_on_remind") String work_on_remind,
            @Field("work_off_remind") String work_off_remind
    );

    /**
     * Fixed punch-out path; the place id goes under Punch[punch_out_place_id], while
     * punchActionInTime uses Punch[punch_in_place_id].
     */
    @FormUrlEncoded
    @POST("punch/punch-out")
    Observable<PackResponse<PunchInfo>> punchActionTime(
            @Field("Punch[id]") String punch_id,
            @Field("Punch[lng]") String address_lng,
            @Field("Punch[lat]") String address_lat,
            @Field("Punch[address]") String address,
            @Field("Punch[device]") String device,
            @Field("Punch[punch_out_place_id]") String punch_place_id
    );

    /**
     * Paged repair list; a Filter pair sits before the paging ints.
     */
    @FormUrlEncoded
    @POST("punch-repair/list")
    Observable<PackResponse<RepairList>> getRepairList(
            @Field("PunchRepairSearch[filter]") String filter,
            @Field("PunchRepairSearch[status]") String status,
            @Field("PunchRepairSearch[form_department]") String formDepartment,
            @Field("PunchRepairSearch[form_punchRepairVerifyRels]") String formPunchRepairVerifyRels,
            @Field("PunchRepairSearch[repair_type]") String repair_type,
            @Field("PunchRepairSearch[created_at_period]") String created_at_period,
            @Field("PunchRepairSearch[verify_at_period]") String verify_at_period,
            @Field("PunchRepairSearch[created_by]") String created_by,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort,
            @Field("page") int page,
            @Field("pagesize") int pageSize
    );

    /**
     * Map-only body named noti that carries the whole repair form.
     */
    @FormUrlEncoded
    @POST("punch-repair/save-new")
    Observable<PackResponse<IdBean>> getRepairSaveNew(
            @FieldMap Map<String, String> noti
    );

    /**
     * Empty-body POST returning repair filters.
     */
    @POST("punch-repair/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> repairFilter();

    /**
     * Loads one repair form by id.
     */
    @FormUrlEncoded
    @POST("punch-repair/get-edit")
    Observable<PackResponse<GetRepairEditInfo>> getRepairEdit(
            @Field("id") String id
    );

    /**
     * Empty-body POST returning a blank repair form.
     */
    @POST("punch-repair/get-new")
    Observable<PackResponse<GetRepairEditInfo>> repairNew();

    /**
     * Action path with id and description.
     */
    @FormUrlEncoded
    @POST("punch-repair/{action}")
    Observable<PackResponse<String>> repairAudit(
            @Path("action") String action,
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Action path with a map body and an IdBean reply.
     */
    @FormUrlEncoded
    @POST("punch-repair/{action}")
    Observable<PackResponse<IdBean>> repair(
            @Path("action") String action,
            @FieldMap Map<String, String> maps
    );

    /**
     * Cancels one repair form with a reason.
     */
    @FormUrlEncoded
    @POST("punch-repair/cancel")
    Observable<PackResponse<String>> getRepairAnnul(
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Deletes one repair form by id.
     */
    @FormUrlEncoded
    @POST("punch-repair/delete")
    Observable<PackResponse<String>> getRepairDelete(
            @Field("id") String id
    );

    /**
     * Repair list for one date and user, with page fed from index.
     */
    @FormUrlEncoded
    @POST("punch-repair/of-date")
    Observable<PackResponse<RepairList>> listRepairsOfDate(
            @Field("date") String date,
            @Field("user_id") String user_id,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Keys follow the annotations: formPunchRepairVerifyRels fills the overtime verify key and
     * repair_type fills PunchOvertimeSearch[overtime_type].
     */
    @FormUrlEncoded
    @POST("punch-overtime/list")
    Observable<PackResponse<OvertimeList>> overtime_list(
            @Field("PunchOvertimeSearch[filter]") String filter,
            @Field("PunchOvertimeSearch[status]") String status,
            @Field("PunchOvertimeSearch[form_department]") String formDepartment,
            @Field("PunchOvertimeSearch[form_punchOvertimeVerifyRels]") String formPunchRepairVerifyRels,
            @Field("PunchOvertimeSearch[overtime_type]") String repair_type,
            @Field("PunchOvertimeSearch[created_at_period]") String created_at_period,
            @Field("PunchOvertimeSearch[verify_at_period]") String verify_at_period,
            @Field("PunchOvertimeSearch[created_by]") String created_by,
            @Field("page") int page,
            @Field("pagesize") int pageSize
    );

    /**
     * Empty-body POST returning overtime filters.
     */
    @POST("punch-overtime/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> overTimeFilter();

    /**
     * Action path with a map body and an IdBean reply.
     */
    @FormUrlEncoded
    @POST("punch-overtime/{action}")
    Observable<PackResponse<IdBean>> overTime(
            @Path("action") String action,
            @FieldMap Map<String, String> maps
    );

    /**
     * Cancels one overtime form with a reason.
     */
    @FormUrlEncoded
    @POST("punch-overtime/cancel")
    Observable<PackResponse<String>> overTimeCancel(
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Deletes one overtime form by id.
     */
    @FormUrlEncoded
    @POST("punch-overtime/delete")
    Observable<PackResponse<String>> overTimeDelete(
            @Field("id") String id
    );

    /**
     * Action path with id and description.
     */
    @FormUrlEncoded
    @POST("punch-overtime/{action}")
    Observable<PackResponse<String>> overtimeauthorization_action_agree(
            @Path("action") String action,
            @Field("id") String id,
            @Field("description") String description
    );

    /**
     * Empty-body POST returning a blank overtime form.
     */
    @POST("punch-overtime/get-new")
    Observable<PackResponse<GetOvertimeEditInfo>> getNewOvertime();

    /**
     * Map-only body with the whole overtime form.
     */
    @FormUrlEncoded
    @POST("punch-overtime/save-new")
    Observable<PackResponse<IdBean>> save_new_overtime(
            @FieldMap Map<String, String> maps
    );

    /**
     * The argument named repairUser fills user_id.
     */
    @FormUrlEncoded
    @POST("punch-overtime/of-date")
    Observable<PackResponse<OvertimeList>> overtimeList(
            @Field("date") String date,
            @Field("user_id") String repairUser,
            @Field("page") int index,
            @Field("pagesize") int pagesize
    );

    /**
     * Action path with id; the reply is read as GetOvertimeEditInfo.
     */
    @FormUrlEncoded
    @POST("punch-overtime/{action}")
    Observable<PackResponse<GetOvertimeEditInfo>> overtimeActionInfo(
            @Path("action") String action,
            @Field("id") String id
    );
    /**
     * Fixed-path equivalent of listFilter with action "approve".
     */
    @POST("approve/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> listApproveFilter();

    /**
     * Identical request and reply to listActionFilter.
     */
    @POST("{action}/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> listFilter(
            @Path("action") String action
    );

    /**
     * Same as listFilter.
     */
    @POST("{action}/get-filter")
    Observable<PackResponse<List<ScheduleFilter>>> listActionFilter(
            @Path("action") String action
    );
    /**
     * Same path template as listFilter, but parsed as OptionsBean entries.
     */
    @POST("{action}/get-filter")
    Observable<PackResponse<List<OptionsBean>>> getFilter(
            @Path("action") String action
    );
    /**
     * The argument named contact_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("approve/of-client")
    Observable<PackResponse<ApproveList>> listApprovesOfClient(
            @Field("id") String contact_id,
            @Field("page") int index,
            @Field("pagesize") int pageSize
    );

    /**
     * Unpaged address-book search with three plain keys.
     */
    @FormUrlEncoded
    @POST("address-book/supplier-contact-list")
    Observable<PackResponse<SupplierContactsList>> address_book_supplier_contact_list(
            @Field("supplier_tag") String supplier_tag,
            @Field("sex") String sex,
            @Field("keyword") String keyword
    );

    /**
     * Empty-body POST returning the address-book filters.
     */
    @POST("address-book/supplier-contact-get-filter")
    Observable<PackResponse<List<OptionsBean>>> address_book_supplier_contact_get_filter();

    /**
     * Loads one contact's info by id.
     */
    @FormUrlEncoded
    @POST("address-book/contact-info")
    Observable<PackResponse<SupplierContactInfo>> address_book_supplier_address_contact_info(
            @Field("id") String id
    );

    /**
     * Six DocumentSearch keys, then page, then the Filter pair.
     */
    @FormUrlEncoded
    @POST("document/list")
    Observable<PackResponse<DocumentList>> getDocumentList(
            @Field("DocumentSearch[document_type_tag]") String document_type_tag,
            @Field("DocumentSearch[department_id]") String department_id,
            @Field("DocumentSearch[document_type_id]") String document_type_id,
            @Field("DocumentSearch[is_template]") String is_template,//是否是模板
            @Field("DocumentSearch[created_by]") String created_by,
            @Field("DocumentSearch[keyword]") String keyword,
            @Field("page") int page,
            @Field("Filter[name]") String name,
            @Field("Filter[sort]") String sort
    );

    /**
     * Despite its name, this loads a document from document/get-edit.
     */
    @FormUrlEncoded
    @POST("document/get-edit")
    Observable<PackResponse<GetDocumentEditInfo>> saveDocumentGetEdit(
            @Field("id") String id
    );

    /**
     * The argument named client_id fills the plain id key.
     */
    @FormUrlEncoded
    @POST("client/list-document")
    Observable<PackResponse<ClientDocumentList>> listClientDocuments(
            @Field("id") String client_id,
            @Field("page") int page
    );

    /**
     * Loads one client document by id.
     */
    @FormUrlEncoded
    @POST("client/get-edit-document")
    Observable<PackResponse<GetClientDocumentEditInfo>> getClientDocumentGetEdit(
            @Field("id") String id
    );

    /**
     * The argument named id fills task_group_id.
     */
    @FormUrlEncoded
    @POST("task/list-file")
    Observable<PackResponse<ClientDocumentList>> getTaskTaklList(
            @Field("task_group_id") String id,
            @Field("page") int page
    );

    /**
     * Loads one task file by id.
     */
    @FormUrlEncoded
    @POST("task/get-edit-file")
    Observable<PackResponse<GetClientDocumentEditInfo>> getTaskTaklList_detail(
            @Field("id") String id
    );

    /**
     * The argument named id fills WorkLogs[created_by]. plan follows scenario_option_id, maps
     * follows the check-out keys and noti comes last.
     */
    @FormUrlEncoded
    @POST("work-log/save-new")
    Observable<PackResponse<IdBean>> saveNewWorkLog(
            @Field("WorkLogs[created_by]") String id,
            @Field("WorkLogs[client_id]") String client_id,
            @Field("WorkLogs[end_at]") String end_at,
            @Field("WorkLogs[start_at]") String start_at,
            @Field("WorkLogs[description]") String description,
            @Field("WorkLogs[scenario_id]") String scene,//场景
            @Field("WorkLogs[scenario_option_id]") String scene_select,
            @FieldMap Map<String, String> plan,
            @Field("WorkLogs[location_in_lng]") String location_in_lng,
            @Field("WorkLogs[location_in_lat]") String location_in_lat,
            @Field("WorkLogs[location_in_address]") String location_in_address,
            @Field("WorkLogs[location_in_updated_at]") String location_in_updated_at,
            @Field("WorkLogs[location_out_lng]") String location_out_lng,
            @Field("WorkLogs[location_out_lat]") String location_out_lat,
            @Field("WorkLogs[location_out_address]") String location_out_address,
            @Field("WorkLogs[location_out_updated_at]") String location_out_updated_at,
            @FieldMap Map<String, String> maps,
            @Field("WorkLogs[is_draft]") String isDraft,
            @Field("WorkLogs[escort]") String escort,
            @Field("WorkLogs[project_id]") String projectId,
            @Field("WorkLogs[location_in_distance]") String location_in_distance,
            @Field("WorkLogs[location_out_distance]") String location_out_distance,
            @FieldMap Map<String, String> noti
    );

    /**
     * The action completes {action}/item-list; index fills page.
     */
    @FormUrlEncoded
    @POST("{action}/item-list")
    Observable<PackResponse<ProductList>> getactionIm_item_list(
            @Path("action") String action,
            @Field("id") String id,
            @Field("page") int index
    );

    /**
     * The action completes {action}/item-get-edit.
     */
    @FormUrlEncoded
    @POST("{action}/item-get-edit")
    Observable<PackResponse<GetImplementProduct>> getactionItemGetEdit(
            @Path("action") String action,
            @Field("id") String id
    );

    /**
     * Posts name and is_self, the same keys searchAllClientsByName sends.
     */
    @FormUrlEncoded
    @POST("search/client-by-name-with-sales-rep")
    Observable<PackResponse<List<KeyNameBean>>> searchClientNameIsSelf(
            @Field("name") String keyword,
            @Field("is_self") String is_self
    );

    /**
     * Loads one work log by id.
     */
    @FormUrlEncoded
    @POST("work-log/get-edit")
    Observable<PackResponse<GetWorkLogInfo>> getWorkLogEdit(
            @Field("id") String id
    );

    /**
     * Same keys as saveNewWorkLog without created_by, plus WorkLogs[id] and the two location ids.
     */
    @FormUrlEncoded
    @POST("work-log/save-edit")
    Observable<PackResponse<String>> saveWorkLogEditData(
            @Field("WorkLogs[id]") String id,
            @Field("WorkLogs[client_id]") String client_id,
            @Field("WorkLogs[end_at]") String end_at,
            @Field("WorkLogs[start_at]") String start_at,
            @Field("WorkLogs[description]") String description,
            @Field("WorkLogs[scenario_id]") String scenario_id,
            @Field("WorkLogs[scenario_option_id]") String scenario_option_id,
            @FieldMap Map<String, String> map,
            @Field("WorkLogs[location_in_lng]") String locationInLng,
            @Field("WorkLogs[location_in_lat]") String locationInLat,
            @Field("WorkLogs[location_in_address]") String locationInAddress,
            @Field("WorkLogs[location_in_updated_at]") String location_in_updated_at,
            @Field("WorkLogs[location_in_id]") String location_in_id,
            @Field("WorkLogs[location_out_lng]") String locationOutLng,
            @Field("WorkLogs[location_out_lat]") String locationOutLat,
            @Field("WorkLogs[location_out_address]") String locationOutAddress,
            @Field("WorkLogs[location_out_updated_at]") String location_out_updated_at,
            @Field("WorkLogs[location_out_id]") String location_out_id,
            @FieldMap Map<String, String> maps,
            @Field("WorkLogs[is_draft]") String isDraft,
            @Field("WorkLogs[escort]") String escort,
            @Field("WorkLogs[project_id]") String projectId,
            @Field("WorkLogs[location_in_distance]") String location_in_distance,
            @Field("WorkLogs[location_out_distance]") String location_out_distance,
            @FieldMap Map<String, String> notes
    );

    /**
     * Client detail loader that also posts the caller's lng and lat.
     */
    @FormUrlEncoded
    @POST("client/get-edit")
    Observable<PackResponse<GetClientEditInfo>> getClientEdit(
            @Field("id") String id,
            @Field("lng") String lng,
            @Field("lat") String lat
    );

    /**
     * Loads a client memo by id.
     */
    @FormUrlEncoded
    @POST("client/get-memo")
    Observable<PackResponse<GetMomeEditInfo>> getClientMome(
            @Field("id") String id
    );

    /**
     * Keys follow the annotations: objectId fills ClientMemos[id], objectType fills client_id and
     * replyToId fills memo.
     */
    @FormUrlEncoded
    @POST("client/save-memo")
    Observable<PackResponse<GetMomeEditInfo>> saveClientMome(
            @Field("ClientMemos[id]") String objectId,
            @Field("ClientMemos[client_id]") String objectType,
            @Field("ClientMemos[memo]") String replyToId
    );

    /**
     * Saves profile fields for one user; a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/save-edit")
    Observable<PackResponse<String>> saveUserEdit(
            @Field("Users[id]") String id,
            @Field("Users[sex]") String sex,
            @Field("Users[birth_date]") String birth_date,
            @Field("Users[mobile]") String mobile,
            @Field("Users[telephone]") String telephone,
            @Field("Users[telephone_area_code]") String telephone_area_code,
            @Field("Users[telephone_extension_number]") String telephone_extension_number
    );

    /**
     * The argument named pageIndex fills page.
     */
    @FormUrlEncoded
    @POST("rating/list")//评分比赛列表
    Observable<PackResponse<ReatingListBean>> listRatings(
            @Field("page") int pageIndex
    );

    /**
     * The argument named userId fills voted_for; scores go in the map.
     */
    @FormUrlEncoded
    @POST("rating/save-rating")
    Observable<PackResponse<SaveRatingScoreInfo>> saveRatings(
            @Field("id") String id,
            @Field("voted_for") String userId,
            @FieldMap Map<String, String> maps
    );

    /**
     * Vote entries travel in the map beside the rating id.
     */
    @FormUrlEncoded
    @POST("rating/save-vote")
    Observable<PackResponse<String>> saveRatingsVote(
            @Field("id") String id,
            @FieldMap Map<String, String> maps
    );

    /**
     * Position and department filters use the Users group keys.
     */
    @FormUrlEncoded
    @POST("rating/get-rating")
    Observable<PackResponse<GetRatingRatingInfo>> getRatingRating(
            @Field("id") String id,
            @Field("Users[department_position_id]") String position_id,
            @Field("Users[department_id]") String depart_id
    );

    /**
     * Loads one vote by rating id.
     */
    @FormUrlEncoded
    @POST("rating/get-vote")
    Observable<PackResponse<GetRatingVoteInfo>> getRatingVote(
            @Field("id") String id
    );

    /**
     * Same three keys as getRatingRating, at result-rating.
     */
    @FormUrlEncoded
    @POST("rating/result-rating")
//评分结果
    Observable<PackResponse<RatingResultBean>> getRatingReuslt(
            @Field("id") String id,
            @Field("Users[department_position_id]") String position_id,
            @Field("Users[department_id]") String depart_id
    );

    /**
     * Loads vote results by rating id.
     */
    @FormUrlEncoded
    @POST("rating/result-vote")
//投票结果
    Observable<PackResponse<GetRatingVoteResultInfo>> getRatingVoteReuslt(
            @Field("id") String id
    );

    /**
     * Empty-body POST returning rating filters.
     */
    @POST("rating/get-filter")
    Observable<PackResponse<List<RatingFilter>>> getFilter1();

    /**
     * Same path and key as getPunchEdit, parsed as PunchInfo.
     */
    @FormUrlEncoded
    @POST("punch/get-edit")
    Observable<PackResponse<PunchInfo>> getPunchUserManage(
            @Field("id") String id
    );

    /**
     * Fixed punch-in path with Punch[punch_in_place_id].
     */
    @FormUrlEncoded
    @POST("punch/punch-in")
    Observable<PackResponse<PunchInfo>> punchActionInTime(
            @Field("Punch[id]") String punch_id,
            @Field("Punch[lng]") String address_lng,
            @Field("Punch[lat]") String address_lat,
            @Field("Punch[address]") String address,
            @Field("Punch[device]") String device,
            @Field("Punch[punch_in_place_id]") String punch_place_id
    );

    /**
     * Keys follow the annotations: outside_address fills thisYear, address fills thisMonth and
     * outside_reason fills user_id.
     */
    @FormUrlEncoded
    @POST("punch/list")
    Observable<PackResponse<GetPunchListBean>> punch_list(
            @Field("thisYear") String outside_address,
            @Field("thisMonth") String address,
            @Field("user_id") String outside_reason
    );

    /**
     * Loads a resubmittable approval by id.
     */
    @FormUrlEncoded
    @POST("approve/get-resubmit")
    Observable<PackResponse<GetApproveEditInfo>> getResubMitApprove(
            @Field("id") String id
    );

    /**
     * Map-only body; the payload is untyped Object.
     */
    @FormUrlEncoded
    @POST("approve/save-resubmit")
    Observable<PackResponse<Object>> postResubMitApprove(
            @FieldMap Map<String, String> maps
    );

    /**
     * Loads one case by id for editing.
     */
    @FormUrlEncoded//工单详情
    @POST("case/get-edit")
    Observable<PackResponse<GetCaseEdit>> getCaseEdit(
            @Field("id") String id
    );

    /**
     * Scoped search by client, project and keyword, with page.
     */
    @FormUrlEncoded
    @POST("search/work-log-by-self")
    Observable<PackResponse<WorkLogList>> searchWorkLogsBySelf(
            @Field("client_id") String client_id,
            @Field("project_id") String project_id,
            @Field("keyword") String keyword,
            @Field("page") int page
    );

    /**
     * Same as saveNewCase with Cases[id] first, but here clientId fills Cases[client_id]; the four
     * maps keep the same order.
     */
    @FormUrlEncoded
    @POST("case/save-edit")
    Observable<PackResponse<String>> caseEditSave(
            @Field("Cases[id]") String id,
            @Field("Cases[client_id]") String clientId,
            @Field("Cases[project_id]") String case_client_id,
            @Field("Cases[task_group_id]") String task_group_id,
            @Field("Cases[contact_id]") String contact_id,
            @Field("Cases[case_type]") String case_type,
            @Field("Cases[start_at]") String start_at,
            @Field("Cases[last_engineer]") String last_engineer,
            @Field("Cases[description]") String description,
            @Field("Cases[spent_time]") String spent_time,
            @Field("Cases[alarm_before]") String alarm_before,
            @FieldMap Map<String, String> noification,
            @FieldMap Map<String, String> services,
            @FieldMap Map<String, String> attachmentIds,
            @FieldMap Map<String, String> targetIds
    );

    /**
     * Keys follow the annotations: isSelf fills project_id and name fills keyword.
     */
    @FormUrlEncoded
    @POST("search/pre-sales-by-self")
    Observable<PackResponse<PreSalseList>> searchPresales(
            @Field("client_id") String client_id,
            @Field("project_id") String isSelf,
            @Field("case_id") String caseid,
            @Field("keyword") String name,
            @Field("page") int index
    );

    /**
     * The argument named engineerId fills keyword.
     */
    @FormUrlEncoded
    @POST("search/implement-by-self")
    Observable<PackResponse<ImplementList>> searchImplement(
            @Field("client_id") String clientid,
            @Field("project_id") String projectid,
            @Field("case_id") String caseid,
            @Field("keyword") String engineerId,
            @Field("page") int index
    );

    /**
     * Despite its name, this posts to search/get-engineers.
     */
    @FormUrlEncoded
    @POST("search/get-engineers")
    Observable<PackResponse<List<EngineerBean>>> searchUserByName(
            @Field("name") String name
    );

    /**
     * Engineer-group search by name.
     */
    @FormUrlEncoded
    @POST("search/get-engineer-groups")
    Observable<PackResponse<List<EngineerGroupBean>>> searchEngineerGroups(
            @Field("name") String name
    );

    /**
     * The argument named id fills the name key.
     */
    @FormUrlEncoded
    @POST("search/all-contact")
    Observable<PackResponse<List<ContactInfo>>> getContact(
            @Field("name") String id
    );

    /**
     * Sales search by name.
     */
    @FormUrlEncoded
    @POST("search/sales-by-name")
    Observable<PackResponse<List<KeyNameBean>>> searchSalesBySupplierName(
            @Field("name") String name
    );

    /**
     * Same request as searchSupplierOptionsByName, parsed as KeyNameBean entries.
     */
    @FormUrlEncoded
    @POST("search/supplier-by-name")
    Observable<PackResponse<List<KeyNameBean>>> searchProductionBySupplierName(
            @Field("name") String name
    );

    /**
     * Same request as searchProductionBySupplierName, parsed as OptionsBean entries.
     */
    @FormUrlEncoded
    @POST("search/supplier-by-name")
    Observable<PackResponse<List<OptionsBean>>> searchSupplierOptionsByName(
            @Field("name") String name
    );

    /**
     * The argument named name fills supplier_id.
     */
    @FormUrlEncoded
    @POST("search/purchase-contract-by-supplier-id")
    Observable<PackResponse<List<KeyNameBean>>> purchaseContractSearchBySupplierId(
            @Field("supplier_id") String name
    );


    /**
     * Component and brand narrow the series list.
     */
    @FormUrlEncoded
    @POST("implement/get-product-serie")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getProductSerie(
            @Field("product_component") String component,
            @Field("product_brand") String type
    );

    /**
     * Contacts of one client, unpaged.
     */
    @FormUrlEncoded
    @POST("search/contact-by-client-id")
    Observable<PackResponse<List<KeyNameBean>>> listContactByClientId(
            @Field("client_id") String client_id
    );


    /**
     * Four keys narrow the product list, and series fills product_serie.
     */
    @FormUrlEncoded
    @POST("implement/get-product")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getProductBarn(
            @Field("product_component") String component,
            @Field("product_brand") String type,
            @Field("product_type") String product_type,
            @Field("product_serie") String series
    );

    /**
     * Only product_type is posted.
     */
    @FormUrlEncoded
    @POST("implement/get-product-component")
    Observable<PackResponse<List<OptionsBean.ValueBean>>> getProductBarnComponent(
            @Field("product_type") String product
    );

    /**
     * Argument names don't match keys: id fills product_id, projectId fills product_component and
     * so on down to amount, which fills implement_record_id; go by the annotations.
     */
    @FormUrlEncoded
    @POST("implement/item-save-new")
    Observable<PackResponse<IdBean>> addNewImplementItem(
            @Field("ImplementItems[product_id]") String id,
            @Field("ImplementItems[product_component]") String projectId,
            @Field("ImplementItems[product_brand]") String clientId,
            @Field("ImplementItems[product_type]") String usedClient,
            @Field("ImplementItems[product_serie]") String organization,
            @Field("ImplementItems[pn]") String contacts,
            @Field("ImplementItems[sn]") String contactId,
            @Field("ImplementItems[equipements]") String address,
            @Field("ImplementItems[implement_record_id]") String amount
    );

    /**
     * As with addNewImplementItem, names are shifted: projectId fills product_id and implementId
     * fills implement_record_id.
     */
    @FormUrlEncoded
    @POST("implement/item-save-edit")
    Observable<PackResponse<String>> addEditImplementItem(
            @Field("ImplementItems[id]") String id,
            @Field("ImplementItems[product_id]") String projectId,
            @Field("ImplementItems[product_component]") String clientId,
            @Field("ImplementItems[product_brand]") String usedClient,
            @Field("ImplementItems[product_type]") String organization,
            @Field("ImplementItems[product_serie]") String contacts,
            @Field("ImplementItems[pn]") String contactId,
            @Field("ImplementItems[sn]") String address,
            @Field("ImplementItems[equipements]") String amount,
            @Field("ImplementItems[implement_record_id]") String implementId
    );

    /**
     * The argument named projectId fills id.
     */
    @FormUrlEncoded
    @POST("implement/item-delete")
    Observable<PackResponse<String>> deleteImplementItem(
            @Field("id") String projectId
    );

    /**
     * Empty-body POST returning a blank implementation item.
     */
    @POST("implement/item-get-new")
    Observable<PackResponse<GetNew>> getNewImplementItem();

    /**
     * The argument named project fills the id key.
     */
    @FormUrlEncoded
    @POST("callback/get-edit")
    Observable<PackResponse<GetCallBackEditInfo>> getCallBackEdit(//电话回访
                                                                  @Field("id") String project
    );

    /**
     * Keys follow the annotations: id fills SearchForm[keyword], met fills ImplementMethods[id]
     * and sales fills Clients[sales_rep].
     */
    @FormUrlEncoded
    @POST("callback/list")
    Observable<PackResponse<CallBackListInfo>> listCallbacks(//电话回访列表
                                                             @Field("SearchForm[keyword]") String id,
                                                             @Field("ImplementRecords[engineer_id]") String engineer,
                                                             @Field("ImplementMethods[id]") String met,
                                                             @Field("Clients[sales_rep]") String sales,
                                                             @Field("Filter[name]") String name,
                                                             @Field("Filter[sort]") String sort,
                                                             @Field("page") int page

    );
}
