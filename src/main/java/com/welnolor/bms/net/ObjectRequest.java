/*
 * Maps each app-level request to one ConsumSoService call and hands the call back as an rx
 * Observable, so callers subscribe and read the PackResponse or other response type it emits. One
 * shared instance is handed out by getInstance. It compares the server address saved under
 * IpConfig with WelnolorHttp.baseUrl, and when they differ it builds a fresh instance that fetches
 * the service again. Most methods only forward their arguments and compose
 * TransformUtils.applySchedulers(). A few first turn booleans into "1"/"0" or fixed option words,
 * add the device id or stored coordinates, or flatten objects into bracket-keyed maps. Callers
 * that keep an instance across an address change keep its old service, and nothing here caches
 * results.
 */
package com.welnolor.bms.net;

import android.text.TextUtils;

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
import com.welnolor.bms.model.InvoiceRegResult;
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
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.net.util.TransformUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Facade over ConsumSoService. Each public method forwards its arguments, in order, to the service
 * method that serves its endpoint, and most chain TransformUtils.applySchedulers() onto the result.
 * Arguments are not validated, trimmed or copied. The service receives exactly what the caller
 * passed, except in the few methods below that build maps or turn booleans into strings.
 */
public class ObjectRequest extends HttpHelp {
	/**
	 * Lazy holder: the JVM initializes this nested class, and so builds the first ObjectRequest,
	 * only when getInstance first reads SingletonHolder.instance.
	 */
	private static class SingletonHolder {
		/**
		 * Not final, because getInstance overwrites it when the server address changes; every
		 * later getInstance call returns whichever object was stored last.
		 */
		static ObjectRequest instance = new ObjectRequest();
	}

	// Recreates the instance when the configured server address no longer matches the current base URL
	public static ObjectRequest getInstance() {
		// Read on every call, so an address newly saved in preferences takes effect at the next
		// getInstance call without a restart.
		String ipConfig = SharedPreferencesUtil.getStringOrEmpty("IpConfig");
		// TextUtils.isEmpty is true for both null and ""; with no stored address the comparison is
		// skipped and the held instance is returned as is.
		if (!TextUtils.isEmpty(ipConfig)) {
			// Read straight from WelnolorHttp's static field; when it is null no rebuild happens,
			// even if an address is stored.
			String baseUrl = WelnolorHttp.baseUrl;
			// The expected base URL is the stored address with Constants.apiVersionPath appended.
			// If the stored value is S, a baseUrl equal to S + apiVersionPath means no rebuild. A
			// baseUrl built from any other address, or S without that suffix, triggers one.
			if (baseUrl != null && !baseUrl.equals(ipConfig + Constants.apiVersionPath)) {
				// Stores and returns the new instance in one expression. The comparison runs again
				// on each call, so while baseUrl still differs, every call builds another
				// instance. Objects handed out earlier keep the service they were built with.
				return SingletonHolder.instance = new ObjectRequest();
			}
		}
		// Reached when no address is stored, when baseUrl is null, or when the two already match.
		return SingletonHolder.instance;
	}

	/**
	 * Assigned in the constructor before any public method can be reached, so the methods read it
	 * without a null check; every request in this class goes through this one object.
	 */
	private ConsumSoService service = null;

	private ObjectRequest() {
		super();
		// The service is taken once, at construction. A different service from WelnolorHttp
		// reaches callers only through a new ObjectRequest, which getInstance creates when the
		// address changes.
		service = WelnolorHttp.getInstance().getService();
	}

	/**
	 * The result comes from listAccountsDetail, called with id alone, and the observable is
	 * composed with TransformUtils.applySchedulers() before it is returned.
	 */
	public Observable<PackResponse<AccountInfo>> getAccountInfo(String id) {
		return service.listAccountsDetail(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Sends type, then id, to getNewByActionForCase. Both are Strings, so swapping them still
	 * compiles and sends each value in the other's place.
	 */
	public Observable<PackResponse<GetNew>> getNewWithType(String type, String id) {
		return service.getNewByActionForCase(type, id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Passes id, type and mode, in that order, to getRatingReuslt.
	 */
	public Observable<PackResponse<RatingResultBean>> getRatingResult(String id, String type, String mode) {
		return service.getRatingReuslt(id, type, mode).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Loads by id through service.getTaskEdit. getTaskInventoryEditPair and getTaskInventoryEdit2
	 * return the same GetTaskInventoryEditInfo type, from closeTask and saveNewTask.
	 */
	public Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEdit(String id) {
		return service.getTaskEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twelve positional arguments go to service.saveCallBack in the same order: eight Strings,
	 * three maps, then one more String. Because the String slots share one type, a misplaced value
	 * compiles and reaches the wrong parameter.
	 */
	public Observable<PackResponse<GetCallBackEditInfo>> saveCallBack(String field1, String field2, String field3, String field4, String field5,
	                                                                  String field6, String field7, String field8, Map<String, String> fieldMap1, Map<String, String> fieldMap2,
	                                                                  Map<String, String> fieldMap3, String field9) {
		return service.saveCallBack(field1, field2, field3, field4, field5, field6, field7, field8, fieldMap1, fieldMap2, fieldMap3, field9).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Delegates to getKeyNamesByPair with null as the second argument, so both methods share
	 * searchAllClientsByName; a change there affects both.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames(String keyword) {
		return getKeyNamesByPair(keyword, null);
	}

	/**
	 * type, distance and location reach account_list exactly as given, all as Strings.
	 */
	public Observable<PackResponse<AccountList>> getAccountList(String type, String distance, String location) {
		return service.account_list(type, distance, location).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Ten String filters, followed by the int page, go to implement_list in order. page is an int,
	 * so it can never be null; 0 or a negative value is passed on unchanged.
	 */
	public Observable<PackResponse<ImplementList>> getImplementList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                                String field7, String field8, String field9, String field10, int page) {
		return service.implement_list(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Fetches vote info for an id from service.getRatingVote; getRatingVoteResult reads the result
	 * for the same id from getRatingVoteReuslt.
	 */
	public Observable<PackResponse<GetRatingVoteInfo>> getRatingVote(String id) {
		return service.getRatingVote(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Reads one entry through getTaskTaklList_detail, the single-item call beside the paged
	 * getTaskTaklList used by getTaskFileList.
	 */
	public Observable<PackResponse<GetClientDocumentEditInfo>> getTaskFileEdit(String id) {
		return service.getTaskTaklList_detail(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eleven Strings and four maps go to caseEditSave in the declared order; saveNewForm3 sends a
	 * near-identical shape, ten Strings and four maps, to saveNewCase.
	 */
	public Observable<PackResponse<String>> submitForm3(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, String field10, String field11, Map<String, String> fieldMap1, Map<String, String> fieldMap2,
	                                                    Map<String, String> fieldMap3, Map<String, String> fieldMap4) {
		return service.caseEditSave(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, fieldMap1, fieldMap2, fieldMap3, fieldMap4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Shared with getKeyNames, which supplies null for id; callers that need the second filter
	 * call this method directly.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNamesByPair(String keyword, String id) {
		return service.searchAllClientsByName(keyword, id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The token is taken as an argument, not read from storage, and is passed first to
	 * getAnalysisOptions, followed by type, values and title.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList(String token, String type, String values, String title) {
		return service.getAnalysisOptions(token, type, values, title).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to getImplementChartInfo. getSalesChartInfo2 and getSalesChartInfo3 take the
	 * same arguments and return the same type, but call getSlaesChartInfo and
	 * getBeforeImplementchartInfo.
	 */
	public Observable<PackResponse<AnalysisSalesChartInfo>> getSalesChartInfo(String field1, String field2, String field3, String field4) {
		return service.getImplementChartInfo(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Reads by id through getRatingVoteReuslt and returns GetRatingVoteResultInfo, the counterpart
	 * to getRatingVote.
	 */
	public Observable<PackResponse<GetRatingVoteResultInfo>> getRatingVoteResult(String id) {
		return service.getRatingVoteReuslt(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * page is forwarded with id to getTaskTaklList; this method has no page-size argument.
	 */
	public Observable<PackResponse<ClientDocumentList>> getTaskFileList(String id, int page) {
		return service.getTaskTaklList(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns an IdBean wrapper from saveNewCase, where submitForm3 returns a String wrapper from
	 * caseEditSave; the arguments keep their positions.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm3(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9, String field10, Map<String, String> fieldMap1, Map<String, String> fieldMap2,
	                                                     Map<String, String> fieldMap3, Map<String, String> fieldMap4) {
		return service.saveNewCase(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, fieldMap1, fieldMap2, fieldMap3, fieldMap4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Keyword search through listPunchUser. This is one of several getKeyNamesN methods that share
	 * a return type but call different endpoints, and the number in the name is all that tells
	 * them apart.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames3(String keyword) {
		return service.listPunchUser(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single type argument goes to getSaleGoalGetFilter, which returns filter options.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptions(String type) {
		return service.getSaleGoalGetFilter(type).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Loads the implement edit form for one id through getImplementEdit.
	 */
	public Observable<PackResponse<GetimplementEditInfo>> getImplementEdit(String id) {
		return service.getImplementEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to reimbursement_detail. getReimbursementEdit2 returns the same type through
	 * reimbursementAction, and getReimbursementEditAll through getReimbursementNew with no
	 * arguments.
	 */
	public Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementEdit(String id, String value) {
		return service.reimbursement_detail(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns OptionsBean.ValueBean entries, not whole OptionsBean groups, from
	 * getTaskGroupMember.
	 */
	public Observable<PackResponse<List<OptionsBean.ValueBean>>> getTaskOptionValues(String id) {
		return service.getTaskGroupMember(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The data comes from saveClientLocation, called with all seven Strings in order; its
	 * ClientInfo result is what the caller receives.
	 */
	public Observable<PackResponse<ClientInfo>> getClientInfo(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                          String field7) {
		return service.saveClientLocation(field1, field2, field3, field4, field5, field6, field7).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to listContactByClientId, and the result has the same KeyNameBean
	 * list type as the other getKeyNames methods.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames4(String keyword) {
		return service.listContactByClientId(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from getTaskGroup.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList2() {
		return service.getTaskGroup().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the GetNew template comes from getNewImplementItem.
	 */
	public Observable<PackResponse<GetNew>> getNewImplement() {
		return service.getNewImplementItem().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The argument goes to listFilter; the ScheduleFilter list type is shared with the leave,
	 * away, travel, repair and overtime filter methods.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getReimbursementFilters(String id) {
		return service.listFilter(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Loads a task group's edit form by id; getTaskGroupEditDefault returns the same type with no
	 * id, from getNewTaskGroup.
	 */
	public Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEdit(String id) {
		return service.getTaskGroupEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Writes a debug log line, then sends id, type and mode to saveClientMome; getMomeEdit logs
	 * the same line and reads through getClientMome.
	 */
	public Observable<PackResponse<GetMomeEditInfo>> getMomeEditWithType(String id, String type, String mode) {
		LogUtils.logDebug("", "================>>>>>>>>>>>>>>>");
		return service.saveClientMome(id, type, mode).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to purchaseContractSearchBySupplierId.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames5(String keyword) {
		return service.purchaseContractSearchBySupplierId(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Calls getApprovenew with id. getApproveEditDefault and getApproveEditById return the same
	 * type, from approveNew and getResubMitApprove.
	 */
	public Observable<PackResponse<GetApproveEditInfo>> getApproveEdit(String id) {
		return service.getApprovenew(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine String filters, then page and pageSize, go to reimbursement_list. Both ints are passed
	 * as given, so a pageSize of 0 is not replaced by a default here.
	 */
	public Observable<PackResponse<ReimbursementList>> getReimbursementList(String field1, String field2, String field3, String field4, String field5,
	                                                                        String field6, String field7, String field8, String field9, int page, int pageSize) {
		return service.reimbursement_list(field1, field2, field3, field4, field5, field6, field7, field8, field9, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to getTaskOfGroup; there is no page-size argument.
	 */
	public Observable<PackResponse<TaskInventoryList>> getTaskInventoryListByKey(String id, int page) {
		return service.getTaskOfGroup(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Five Strings and two maps go to commentSave; the IdBean wrapper carries whatever the service
	 * returns.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm4(String field1, String field2, String field3, String field4, String field5,
	                                                     Map<String, String> fieldMap1, Map<String, String> fieldMap2) {
		return service.commentSave(field1, field2, field3, field4, field5, fieldMap1, fieldMap2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to listFootPrintUser.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames6(String keyword) {
		return service.listFootPrintUser(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from listApproveFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getApproveFilters() {
		return service.listApproveFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Loads a leave edit form through punchLeaveGetEdit; getLeaveEditDefault returns the same type
	 * from punchActionNewInfo.
	 */
	public Observable<PackResponse<GetLeaveEditInfo>> getLeaveEdit(String id) {
		return service.punchLeaveGetEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the blank reimbursement form comes from getReimbursementNew.
	 */
	public Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementEditAll() {
		return service.getReimbursementNew().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The argument order differs from most list methods here. page and pageSize sit between field3
	 * and field4, and they reach listTaskGroup in that same position.
	 */
	public Observable<PackResponse<TaskGroupList>> getTaskGroupList(String field1, String field2, String field3, int page, int pageSize, String field4,
	                                                                String field5) {
		return service.listTaskGroup(field1, field2, field3, page, pageSize, field4, field5).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to saveSalesContractPayment; the map's keys and values are sent as the
	 * caller built them.
	 */
	public Observable<PackResponse<String>> submitMap(String type, Map<String, String> map) {
		return service.saveSalesContractPayment(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to searchProductionBySupplierName.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames7(String keyword) {
		return service.searchProductionBySupplierName(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine String filters, then page and pageSize, go to approve_list in declared order.
	 */
	public Observable<PackResponse<ApproveList>> getApproveList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                            String field7, String field8, String field9, int page, int pageSize) {
		return service.approve_list(field1, field2, field3, field4, field5, field6, field7, field8, field9, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from punchLeaveGetFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getLeaveFilters() {
		return service.punchLeaveGetFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to reimbursementList_of_client, returning the same
	 * ReimbursementList type as getReimbursementList.
	 */
	public Observable<PackResponse<ReimbursementList>> getReimbursementPage(String id, int page, int pageSize) {
		return service.reimbursementList_of_client(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the task group form comes from getNewTaskGroup.
	 */
	public Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEditDefault() {
		return service.getNewTaskGroup().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns the raw PackResponse type, so callers get no typed payload. The fifteen arguments,
	 * with maps in the tenth and fourteenth places, go to contactSaveEdit unchanged.
	 */
	public Observable<PackResponse> submitRawForm(String field1, String field2, String field3, String field4, String field5, String field6, String field7,
	                                              String field8, String field9, Map<String, String> fieldMap1, String field10, String field11, String field12, Map<String, String> fieldMap2,
	                                              String field13) {
		return service.contactSaveEdit(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, field11, field12, fieldMap2, field13).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to searchProjectsByName.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames8(String keyword) {
		return service.searchProjectsByName(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listApprovesOfClient, returning the same ApproveList type as
	 * getApproveList.
	 */
	public Observable<PackResponse<ApproveList>> getApproveListPage(String id, int page, int pageSize) {
		return service.listApprovesOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight String filters, then page and pageSize, go to leaveList.
	 */
	public Observable<PackResponse<LeaveList>> getLeaveListPage(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                            String field7, String field8, int page, int pageSize) {
		return service.leaveList(field1, field2, field3, field4, field5, field6, field7, field8, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Loads a repair edit form by id; getRepairEditDefault returns the same type from repairNew.
	 */
	public Observable<PackResponse<GetRepairEditInfo>> getRepairEdit(String id) {
		return service.getRepairEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * page and pageSize sit after the fourth filter and before the last two, the same order
	 * listTasks takes.
	 */
	public Observable<PackResponse<TaskInventoryList>> getTaskInventoryList(String field1, String field2, String field3, String field4, int page, int pageSize,
	                                                                        String field5, String field6) {
		return service.listTasks(field1, field2, field3, field4, page, pageSize, field5, field6).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns the raw PackResponse type. Nine Strings and one map go to saveNewCalendarEdit.
	 */
	public Observable<PackResponse> submitRawForm2(String field1, String field2, String field3, String field4, String field5, String field6, String field7,
	                                               String field8, String field9, Map<String, String> map) {
		return service.saveNewCalendarEdit(field1, field2, field3, field4, field5, field6, field7, field8, field9, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to searchSalesBySupplierName.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames9(String keyword) {
		return service.searchSalesBySupplierName(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from approveNew.
	 */
	public Observable<PackResponse<GetApproveEditInfo>> getApproveEditDefault() {
		return service.approveNew().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value, page and pageSize go to listLeavesOfDate.
	 */
	public Observable<PackResponse<LeaveList>> getLeaveListByKey(String id, String value, int page, int pageSize) {
		return service.listLeavesOfDate(id, value, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from repairFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getRepairFilters() {
		return service.repairFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from analysiGgetClientFilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getTaskOptions() {
		return service.analysiGgetClientFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Five Strings and one map go to feedbackSaveNew; getFeedbackbean loads the matching blank
	 * form.
	 */
	public Observable<PackResponse<String>> submitForm4(String field1, String field2, String field3, String field4, String field5,
	                                                    Map<String, String> map) {
		return service.feedbackSaveNew(field1, field2, field3, field4, field5, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single argument goes to getFilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList8(String keyword) {
		return service.getFilter(keyword).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to getResubMitApprove.
	 */
	public Observable<PackResponse<GetApproveEditInfo>> getApproveEditById(String id) {
		return service.getResubMitApprove(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from punchActionNewInfo.
	 */
	public Observable<PackResponse<GetLeaveEditInfo>> getLeaveEditDefault() {
		return service.punchActionNewInfo().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Ten String filters, then page and pageSize, go to getRepairList.
	 */
	public Observable<PackResponse<RepairList>> getRepairList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                          String field7, String field8, String field9, String field10, int page, int pageSize) {
		return service.getRepairList(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getNewTask.
	 */
	public Observable<PackResponse<GetNewTaskInventory>> getNewTaskInventory(String id) {
		return service.getNewTask(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The longest forward here: twenty-six Strings, with maps in the tenth and twenty-third slots,
	 * go to editImplement. saveNewForm5 sends twenty-four Strings and two maps to saveImplement.
	 */
	public Observable<PackResponse<String>> submitForm5(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, Map<String, String> fieldMap1, String field10, String field11, String field12, String field13,
	                                                    String field14, String field15, String field16, String field17, String field18, String field19, String field20, String field21,
	                                                    Map<String, String> fieldMap2, String field22, String field23, String field24, String field25, String field26) {
		return service.editImplement(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21,
				fieldMap2, field22, field23, field24, field25, field26).compose(TransformUtils.applySchedulers());
	}

	/**
	 * keyword and id go to case_task_group_list.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNames2(String keyword, String id) {
		return service.case_task_group_list(keyword, id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type goes first and id second to awayActionInfo.
	 */
	public Observable<PackResponse<GetAwayEditInfo>> getAwayEdit(String type, String id) {
		return service.awayActionInfo(type, id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to punchLeaveGetSpent; getTravelSpentDay has the same shape but calls
	 * punchLeaveGetSpent1.
	 */
	public Observable<PackResponse<SpentDay>> getSpentDay(String field1, String field2, String field3, String field4) {
		return service.punchLeaveGetSpent(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value, page and pageSize go to listRepairsOfDate.
	 */
	public Observable<PackResponse<RepairList>> getRepairListPage(String id, String value, int page, int pageSize) {
		return service.listRepairsOfDate(id, value, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to get_task_of_client.
	 */
	public Observable<PackResponse<TaskGroupList>> getTaskGroupListPage(String id, int page, int pageSize) {
		return service.get_task_of_client(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twenty-four Strings, with maps in the tenth and twenty-first places, go to saveImplement and
	 * come back as an IdBean wrapper.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm5(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9, Map<String, String> fieldMap1, String field10, String field11, String field12, String field13,
	                                                     String field14, String field15, String field16, String field17, String field18, String field19, Map<String, String> fieldMap2,
	                                                     String field20, String field21, String field22, String field23, String field24) {
		return service.saveImplement(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, fieldMap2, field20,
				field21, field22, field23, field24).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Delegates to getKeyNamesOfPair with null as the second argument, so the search runs through
	 * searchClientNameIsSelf.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNamesOf(String keyword) {
		return getKeyNamesOfPair(keyword, null);
	}

	/**
	 * Takes no arguments; the filters come from punch_away_get_filter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getAwayFilters() {
		return service.punch_away_get_filter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returned without TransformUtils.applySchedulers(), unlike most methods here. Nothing that
	 * transformer adds to other calls applies to this one.
	 */
	public Observable<PackResponse<LeaveTimeOff>> getLeaveTimeOff(String field1, String field2, String field3) {
		// The three Strings reach punch_leave_get_hours in declared order.
		return service.punch_leave_get_hours(field1, field2, field3);
	}

	/**
	 * Takes no arguments; the form comes from repairNew.
	 */
	public Observable<PackResponse<GetRepairEditInfo>> getRepairEditDefault() {
		return service.repairNew().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, the map and three Strings go to getTaskGroupMemberTag; getMembers has the same shape and
	 * calls searchTaskGroupMemberTag.
	 */
	public Observable<PackResponse<List<TaskGroupMemberInfo>>> getTaskGroupMembers(String id, Map<String, String> map, String field1,
	                                                                               String field2, String field3) {
		return service.getTaskGroupMemberTag(id, map, field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Ten Strings go to addEditImplementItem; saveNewForm6 sends nine to addNewImplementItem.
	 */
	public Observable<PackResponse<String>> submitForm6(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, String field10) {
		return service.addEditImplementItem(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Shared with getKeyNamesOf, which passes null for id.
	 */
	public Observable<PackResponse<List<KeyNameBean>>> getKeyNamesOfPair(String keyword, String id) {
		return service.searchClientNameIsSelf(keyword, id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight String filters, then page and pageSize, go to awayList.
	 */
	public Observable<PackResponse<AwayList>> getAwayList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      String field7, String field8, int page, int pageSize) {
		return service.awayList(field1, field2, field3, field4, field5, field6, field7, field8, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value and page go to listAnalysisProductSales, returning the same SalesContractList type
	 * as the other sales contract lists.
	 */
	public Observable<PackResponse<SalesContractList>> getSalesContractListOfClient(String id, String value, int page) {
		return service.listAnalysisProductSales(id, value, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to getSlaesChartInfo.
	 */
	public Observable<PackResponse<AnalysisSalesChartInfo>> getSalesChartInfo2(String field1, String field2, String field3, String field4) {
		return service.getSlaesChartInfo(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to get_erp_dashboard_get_ticket_info; the payload is the nested type
	 * TicketInfo.GetTicketInfo.
	 */
	public Observable<PackResponse<TicketInfo.GetTicketInfo>> getTicketInfo(String id, int page) {
		return service.get_erp_dashboard_get_ticket_info(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine Strings go to addNewImplementItem.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm6(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9) {
		return service.addNewImplementItem(field1, field2, field3, field4, field5, field6, field7, field8, field9).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to changeProjectStatus, and the GetProjectEditInfo it returns is passed
	 * back.
	 */
	public Observable<PackResponse<GetProjectEditInfo>> getProjectEdit3(String field1, String field2, String field3) {
		return service.changeProjectStatus(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value, page and pageSize go to listAwaysOfDate.
	 */
	public Observable<PackResponse<AwayList>> getAwayListPage(String id, String value, int page, int pageSize) {
		return service.listAwaysOfDate(id, value, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to footPrint.
	 */
	public Observable<PackResponse<AmapFootPrint>> getAmapFootPrint(String field1, String field2, String field3) {
		return service.footPrint(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings go to getAnalysisDate.
	 */
	public Observable<PackResponse<AnalysisSalesChartList>> getSalesChartList(String field1, String field2, String field3, String field4, String field5,
	                                                                          String field6) {
		return service.getAnalysisDate(field1, field2, field3, field4, field5, field6).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filter comes from get_erp_dashboard_list_verify_filter.
	 */
	public Observable<PackResponse<TicketVerifyFilter>> getTicketVerifyFilter() {
		return service.get_erp_dashboard_list_verify_filter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Flattens the list into one map of bracketed keys, InvoiceRecognize[i][field], for
	 * reimbursementRecognize. Two items give keys indexed 0 and 1, fifteen per item, thirty
	 * entries in all. An empty list sends an empty map, and a null list throws
	 * NullPointerException at size() before any request is built.
	 */
	public Observable<PackResponse<String>> submitInvoiceRecognition(List<InvoiceRegResult.ListItem> invoices) {
		// Declared without type arguments, so put accepts each item field whatever its declared
		// type; only invoice_duplicated is converted before storage.
		Map map = new HashMap<>();
		// The loop index becomes the array position in every key, so the order of items in the
		// list decides which index each invoice gets.
		for (int i = 0; i < invoices.size(); i++) {
			map.put("InvoiceRecognize[" + i + "][serial_no]", invoices.get(i).serial_no);
			map.put("InvoiceRecognize[" + i + "][saler_name]", invoices.get(i).saler_name);
			map.put("InvoiceRecognize[" + i + "][occurrence_at]", invoices.get(i).occurrence_at);
			map.put("InvoiceRecognize[" + i + "][amount]", invoices.get(i).amount);
			// true becomes "1" and false becomes "0".
			map.put("InvoiceRecognize[" + i + "][invoice_duplicated]", invoices.get(i).invoice_duplicated ? "1" : "0");
			map.put("InvoiceRecognize[" + i + "][attachment_id]", invoices.get(i).attachment_id);
			map.put("InvoiceRecognize[" + i + "][purchaser_name]", invoices.get(i).purchaser_name);
			// The remaining eight fields are copied under keys that match their own names, keeping
			// the same index i.
			map.put("InvoiceRecognize[" + i + "][x0]", invoices.get(i).x0);
			map.put("InvoiceRecognize[" + i + "][y0]", invoices.get(i).y0);
			map.put("InvoiceRecognize[" + i + "][x1]", invoices.get(i).x1);
			map.put("InvoiceRecognize[" + i + "][y1]", invoices.get(i).y1);
			map.put("InvoiceRecognize[" + i + "][x2]", invoices.get(i).x2);
			map.put("InvoiceRecognize[" + i + "][y2]", invoices.get(i).y2);
			map.put("InvoiceRecognize[" + i + "][x3]", invoices.get(i).x3);
			map.put("InvoiceRecognize[" + i + "][y3]", invoices.get(i).y3);
		}
		// The whole map goes in one call; nothing is sent per item.
		return service.reimbursementRecognize(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine Strings go to reimbursement_settle_all; submitForm17 sends the same shape to
	 * verifyAllReinmbursementList_list.
	 */
	public Observable<PackResponse<String>> submitForm16(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9) {
		return service.reimbursement_settle_all(field1, field2, field3, field4, field5, field6, field7, field8, field9).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to calendar_get_edit.
	 */
	public Observable<PackResponse<GetCalendarEditInfo>> getCalendarEdit(String id) {
		return service.calendar_get_edit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from footPrintGetFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getScheduleFilterList() {
		return service.footPrintGetFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getSalesContractEdit; getSalesContractInfo2 returns the same type through
	 * salesContract_get_edit.
	 */
	public Observable<PackResponse<GetSalesContractInfo>> getSalesContractInfo(String id) {
		return service.getSalesContractEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three String filters, then page and pageSize, go to listTicket.
	 */
	public Observable<PackResponse<TicketList>> getTicketList(String field1, String field2, String field3, int page, int pageSize) {
		return service.listTicket(field1, field2, field3, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to punchAction. saveForm, saveForm3, saveForm4 and saveForm5 have the
	 * same type-plus-map shape for overTime, awayActionTimeData, punchLeaveAction and
	 * punch_travel.
	 */
	public Observable<PackResponse<IdBean>> saveForm2(String type, Map<String, String> map) {
		return service.punchAction(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine Strings go to verifyAllReinmbursementList_list.
	 */
	public Observable<PackResponse<String>> submitForm17(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9) {
		return service.verifyAllReinmbursementList_list(field1, field2, field3, field4, field5, field6, field7, field8, field9).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Five String filters, then page and pageSize, go to calendar_list.
	 */
	public Observable<PackResponse<CalendarList>> getCalendarList(String field1, String field2, String field3, String field4, String field5, int page, int pageSize) {
		return service.calendar_list(field1, field2, field3, field4, field5, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from client_map_getFilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList3() {
		return service.client_map_getFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from address_book_supplier_contact_get_filter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList5() {
		return service.address_book_supplier_contact_get_filter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to punch_travel_action.
	 */
	public Observable<PackResponse<GetTravelEditInfo>> getTravelEdit(String id, String value) {
		return service.punch_travel_action(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Only the map is sent, to punch_travel_save. saveMapForm, saveMapForm3, saveMapForm4 and
	 * saveMapForm5 have the same single-map shape for other endpoints.
	 */
	public Observable<PackResponse<IdBean>> saveMapForm2(Map<String, String> map) {
		return service.punch_travel_save(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * enabled becomes "1" or "0" before it reaches stick_schedule; submitFlag(id, false) sends
	 * "0".
	 */
	public Observable<PackResponse<String>> submitFlag(String id, boolean enabled) {
		return service.stick_schedule(id, enabled ? "1" : "0").compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; saveCommentWord sends its three maps to calendar_saveSynchronize.
	 */
	public Observable<PackResponse<GetCalendarSynchronizeList>> getCalendarSynchronizeList() {
		return service.get_calendar_getSynchronize().compose(TransformUtils.applySchedulers());
	}

	/**
	 * page comes first and type second, the order message_list takes, which differs from the
	 * String-first order of most methods here.
	 */
	public Observable<PackResponse<MessageList>> getMessageList(int page, String type) {
		return service.message_list(page, type).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to listSalesContractsOfClient.
	 */
	public Observable<PackResponse<SalesContractList>> getSalesContractListByPage(String id, int page) {
		return service.listSalesContractsOfClient(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from punch_travel_get_filter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getTravelFilters() {
		return service.punch_travel_get_filter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight Strings and one map go to saveNewClient.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm7(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, Map<String, String> map) {
		return service.saveNewClient(field1, field2, field3, field4, field5, field6, field7, field8, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to taskGroupAction; getTaskGroupEditPair2 uses the same shape for
	 * closeTaskGroup.
	 */
	public Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEditPair(String id, String value) {
		return service.taskGroupAction(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments. The CalendarViewType it returns is the type saveCalendarViewType takes,
	 * so a value read here can be saved back.
	 */
	public Observable<PackResponse<CalendarViewType>> getCalendarViewType() {
		return service.getCalendarViewType().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the count comes from unread_count_get_announcement_unreadcount.
	 */
	public Observable<PackResponse<MessageUnreadCount>> getMessageUnreadCount() {
		return service.unread_count_get_announcement_unreadcount().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getanalysisSaleschartList.
	 */
	public Observable<PackResponse<AnalysisSalesChartFunnel>> getAnalysisFunnel(String id) {
		return service.getanalysisSaleschartList(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight String filters, then page and pageSize, go to travelList.
	 */
	public Observable<PackResponse<TravelList>> getTravelList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                          String field7, String field8, int page, int pageSize) {
		return service.travelList(field1, field2, field3, field4, field5, field6, field7, field8, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Fifteen arguments, with maps in the tenth and last places, go to contactSaveNewClient.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm8(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9, Map<String, String> fieldMap1, String field10, String field11, String field12, String field13,
	                                                     Map<String, String> fieldMap2) {
		return service.contactSaveNewClient(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, field11, field12, field13, fieldMap2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to closeTask, and its GetTaskInventoryEditInfo result is passed back.
	 */
	public Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEditPair(String field1, String field2, String field3) {
		return service.closeTask(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six String filters, then page, go to listCallbacks; there is no page-size argument.
	 */
	public Observable<PackResponse<CallBackListInfo>> getCallBackList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                                  int page) {
		return service.listCallbacks(field1, field2, field3, field4, field5, field6, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getNewByAction.
	 */
	public Observable<PackResponse<GetNew>> getNewById(String id) {
		return service.getNewByAction(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to getSalesGoal.
	 */
	public Observable<PackResponse<AnalysisSalesCharGaolList>> getAnalysisGaolList(String id, String value) {
		return service.getSalesGoal(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value, page and pageSize go to listTravels.
	 */
	public Observable<PackResponse<TravelList>> getTravelListPage(String id, String value, int page, int pageSize) {
		return service.listTravels(id, value, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Fourteen arguments, with the map in the tenth place, go to contactSaveNewForSupplier.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm9(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9, Map<String, String> map, String field10, String field11, String field12, String field13) {
		return service.contactSaveNewForSupplier(field1, field2, field3, field4, field5, field6, field7, field8, field9, map, field10, field11, field12, field13).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to closeTaskGroup.
	 */
	public Observable<PackResponse<GetTaskGroupEditInfo>> getTaskGroupEditPair2(String id, String value) {
		return service.closeTaskGroup(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getNewCallBack.
	 */
	public Observable<PackResponse<GetCallBackNew>> getNewByKey(String id) {
		return service.getNewCallBack(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the list comes from getTipList.
	 */
	public Observable<PackResponse<List<BannerData>>> getBanners() {
		return service.getTipList().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to salesOrder_get_edit.
	 */
	public Observable<PackResponse<GetSalesOrderInfo>> getSalesOrderInfo(String id) {
		return service.salesOrder_get_edit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from getNewTravel.
	 */
	public Observable<PackResponse<GetTravelEditInfo>> getTravelEditDefault() {
		return service.getNewTravel().compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to awayActionTimeData.
	 */
	public Observable<PackResponse<IdBean>> saveForm3(String type, Map<String, String> map) {
		return service.awayActionTimeData(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to punch_leave_delete, one of the submitStringN methods that each send
	 * one id to a different endpoint.
	 */
	public Observable<PackResponse<String>> submitString9(String id) {
		return service.punch_leave_delete(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getCallBackEdit.
	 */
	public Observable<PackResponse<GetCallBackEditInfo>> getCallBackEditById(String id) {
		return service.getCallBackEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Only page is sent, to notification_list.
	 */
	public Observable<PackResponse<NotificationList>> getNotificationList(int page) {
		return service.notification_list(page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value and page go to listAnalysisSalesOrders.
	 */
	public Observable<PackResponse<SalesOrderList>> getSalesOrderList(String id, String value, int page) {
		return service.listAnalysisSalesOrders(id, value, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to punchLeaveGetSpent1.
	 */
	public Observable<PackResponse<SpentDay>> getTravelSpentDay(String field1, String field2, String field3, String field4) {
		return service.punchLeaveGetSpent1(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map goes to save_new_leave_new.
	 */
	public Observable<PackResponse<IdBean>> saveMapForm3(Map<String, String> map) {
		return service.save_new_leave_new(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * field1 and field2 go first, MyController.getDeviceId() is inserted third, and the caller's
	 * field3 moves to fourth place in the login call.
	 */
	public Observable<PackResponse<User>> login(String field1, String field2, String field3) {
		return service.login(field1, field2, MyController.getDeviceId(), field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to getClientInfoSaveNewCallBack.
	 */
	public Observable<PackResponse<CallBackListInfo>> getCallBackListPage(String id, int page, int pageSize) {
		return service.getClientInfoSaveNewCallBack(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to overtimeActionInfo.
	 */
	public Observable<PackResponse<GetOvertimeEditInfo>> getOvertimeEdit(String id, String value) {
		return service.overtimeActionInfo(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four String filters, then page, go to listSalesOrders.
	 */
	public Observable<PackResponse<SalesOrderList>> getSalesOrderListPage(String field1, String field2, String field3, String field4, int page) {
		return service.listSalesOrders(field1, field2, field3, field4, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the data comes from user_get_index.
	 */
	public Observable<PackResponse<HomepageInfo>> getHomepageInfo() {
		return service.user_get_index().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twenty-three arguments, with maps in the eighth, ninth and twentieth places, go to
	 * savePreSales; submitForm15 sends twenty-five to savePreSalesEdit.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm10(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      String field7, Map<String, String> fieldMap1, Map<String, String> fieldMap2, String field8, String field9, String field10, String field11,
	                                                      String field12, String field13, String field14, String field15, String field16, String field17, Map<String, String> fieldMap3,
	                                                      String field18, String field19, String field20) {
		return service.savePreSales(field1, field2, field3, field4, field5, field6, field7, fieldMap1, fieldMap2, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, fieldMap3, field18, field19,
				field20).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Calls logout with no arguments and returns a String wrapper.
	 */
	public Observable<PackResponse<String>> submitAction() {
		return service.logout().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getCaseEdit.
	 */
	public Observable<PackResponse<GetCaseEdit>> getCaseEdit(String id) {
		return service.getCaseEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the filters come from overTimeFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getOvertimeFilters() {
		return service.overTimeFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to listSalesOrdersOfClient.
	 */
	public Observable<PackResponse<SalesOrderList>> getSalesOrderListByInt(String id, int page) {
		return service.listSalesOrdersOfClient(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the data comes from user_get_edit, and submitForm13 sends edits through
	 * saveUserEdit.
	 */
	public Observable<PackResponse<UserInfoBean>> getUserInfo() {
		return service.user_get_edit().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Fourteen Strings and four maps go to saveProjectEdit; submitForm8 sends one String fewer to
	 * saveNewProject.
	 */
	public Observable<PackResponse<String>> submitForm7(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14,
	                                                    Map<String, String> fieldMap1, Map<String, String> fieldMap2, Map<String, String> fieldMap3, Map<String, String> fieldMap4) {
		return service.saveProjectEdit(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, fieldMap1, fieldMap2, fieldMap3, fieldMap4)
				.compose(TransformUtils.applySchedulers());
	}

	/**
	 * type, id and the map go to approve_verify; submitMapPair sends the same shape to
	 * approve_refuse.
	 */
	public Observable<PackResponse<String>> submitMapPair2(String type, String id, Map<String, String> map) {
		return service.approve_verify(type, id, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Five String filters, then page and pageSize, go to caseListFrag.
	 */
	public Observable<PackResponse<CaseList>> getCaseList(String field1, String field2, String field3, String field4, String field5, int page, int pageSize) {
		return service.caseListFrag(field1, field2, field3, field4, field5, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight String filters, then page and pageSize, go to overtime_list.
	 */
	public Observable<PackResponse<OvertimeList>> getOvertimeList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                              String field7, String field8, int page, int pageSize) {
		return service.overtime_list(field1, field2, field3, field4, field5, field6, field7, field8, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to schedule_get_edit.
	 */
	public Observable<PackResponse<GetScheduleEditInfo>> getScheduleEdit(String id) {
		return service.schedule_get_edit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the menu comes from getMenu.
	 */
	public Observable<PackResponse<UserMenu>> getUserMenu() {
		return service.getMenu().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Thirteen Strings and four maps go to saveNewProject.
	 */
	public Observable<PackResponse<String>> submitForm8(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, String field10, String field11, String field12, String field13, Map<String, String> fieldMap1,
	                                                    Map<String, String> fieldMap2, Map<String, String> fieldMap3, Map<String, String> fieldMap4) {
		return service.saveNewProject(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, fieldMap1, fieldMap2, fieldMap3, fieldMap4).compose(TransformUtils.applySchedulers());
	}

	// Sends "verify"/"refuse", or their "cancel-" forms when reverting an earlier decision
	public Observable<PackResponse<String>> submitVerify(boolean pass, String id, String remark, boolean cancel) {
		String option;
		// cancel is tested before pass, so cancel picks the prefix and pass picks verify or
		// refuse. pass=false with cancel=true gives "cancel-refuse"; pass=true with cancel=false
		// gives "verify".
		if (cancel) {
			if (pass) {
				option = "cancel-verify";
			} else {
				option = "cancel-refuse";
			}
		} else {
			if (pass) {
				option = "verify";
			} else {
				option = "refuse";
			}
		}
		// The chosen word goes first to staffRefuse for every verdict, approvals included,
		// followed by id and remark.
		return service.staffRefuse(option, id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listCasesOfClient.
	 */
	public Observable<PackResponse<CaseList>> getCaseListPage(String id, int page, int pageSize) {
		return service.listCasesOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value, page and pageSize go to overtimeList.
	 */
	public Observable<PackResponse<OvertimeList>> getOvertimeListByKey(String id, String value, int page, int pageSize) {
		return service.overtimeList(id, value, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to listActionFilter.
	 */
	public Observable<PackResponse<List<ScheduleFilter>>> getScheduleFilters(String id) {
		return service.listActionFilter(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to reimbursement_get_users; getPhotoList uses reimbursement_get_settle_users
	 * with id alone.
	 */
	public Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> getPhotoListByType(String id, String value) {
		return service.reimbursement_get_users(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Each flag becomes "1" or "0" on its own, so (true, false) sends "1" then "0" to
	 * savePunchRemind. getPunchRemind reads the stored state back.
	 */
	public Observable<PackResponse<String>> submitStringBools(boolean firstEnabled, boolean secondEnabled) {
		return service.savePunchRemind(firstEnabled ? "1" : "0", secondEnabled ? "1" : "0").compose(TransformUtils.applySchedulers());
	}

	/**
	 * Same four-way mapping as submitVerify, sent to punch_leave_complete. Each of the five
	 * submitVerify methods keeps its own copy of the option words, so a change to them must be
	 * made in all five.
	 */
	public Observable<PackResponse<String>> submitVerify2(boolean pass, String id, String remark, boolean cancel) {
		String option;
		if (cancel) {
			if (pass) {
				option = "cancel-verify";
			} else {
				option = "cancel-refuse";
			}
		} else {
			if (pass) {
				option = "verify";
			} else {
				option = "refuse";
			}
		}
		// The option goes first to punch_leave_complete, followed by id and remark.
		return service.punch_leave_complete(option, id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * keyword and page go to listCasesOfTaskGroup.
	 */
	public Observable<PackResponse<CaseList>> getCaseListByKeyword(String keyword, int page) {
		return service.listCasesOfTaskGroup(keyword, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from getNewOvertime.
	 */
	public Observable<PackResponse<GetOvertimeEditInfo>> getOvertimeEditDefault() {
		return service.getNewOvertime().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four String filters, then page and pageSize, go to ScheduleList.
	 */
	public Observable<PackResponse<ScheduleListBean>> getScheduleList(String field1, String field2, String field3, String field4, int page, int pageSize) {
		return service.ScheduleList(field1, field2, field3, field4, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Builds the request map here from the two Strings, then sends it to approve_get_verify_users.
	 */
	public Observable<PackResponse<VerifyUser>> getVerifyUser(String id, String mid) {
		Map<String, String> map = new HashMap<>();
		// id is always put, even when null, since HashMap accepts null values.
		map.put("id", id);
		// mid is put only when non-empty, and both null and "" leave the key out, so
		// getVerifyUser("5", "") sends only id.
		if (!TextUtils.isEmpty(mid)) {
			map.put("mid", mid);
		}
		return service.approve_get_verify_users(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value and the map go to saveRatings.
	 */
	public Observable<PackResponse<SaveRatingScoreInfo>> getSaveRatingScore(String id, String value, Map<String, String> map) {
		return service.saveRatings(id, value, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Same mapping as submitVerify; the option goes to overtimeauthorization_action_agree.
	 */
	public Observable<PackResponse<String>> submitVerify3(boolean pass, String id, String remark, boolean cancel) {
		String option;
		if (cancel) {
			if (pass) {
				option = "cancel-verify";
			} else {
				option = "cancel-refuse";
			}
		} else {
			if (pass) {
				option = "verify";
			} else {
				option = "refuse";
			}
		}
		return service.overtimeauthorization_action_agree(option, id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the template comes from getNewCall.
	 */
	public Observable<PackResponse<GetNew>> getNewCase() {
		return service.getNewCall().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to getBeforeImplementchartInfo.
	 */
	public Observable<PackResponse<AnalysisSalesChartInfo>> getSalesChartInfo3(String field1, String field2, String field3, String field4) {
		return service.getBeforeImplementchartInfo(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to ScheduleOfClient.
	 */
	public Observable<PackResponse<ScheduleListBean>> getScheduleListPage(String id, int page, int pageSize) {
		return service.ScheduleOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getWorkLogEdit.
	 */
	public Observable<PackResponse<GetWorkLogInfo>> getWorkLogInfo(String id) {
		return service.getWorkLogEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to saveRatingsVote.
	 */
	public Observable<PackResponse<String>> submitMap2(String type, Map<String, String> map) {
		return service.saveRatingsVote(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Same mapping as submitVerify; the option goes to repairAudit.
	 */
	public Observable<PackResponse<String>> submitVerify4(boolean pass, String id, String remark, boolean cancel) {
		String option;
		if (cancel) {
			if (pass) {
				option = "cancel-verify";
			} else {
				option = "cancel-refuse";
			}
		} else {
			if (pass) {
				option = "verify";
			} else {
				option = "refuse";
			}
		}
		return service.repairAudit(option, id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight String filters, then page, go to getAnalysisClient.
	 */
	public Observable<PackResponse<AnalysisClientChartInfo>> getAnalysisClientChart(String field1, String field2, String field3, String field4, String field5,
	                                                                                String field6, String field7, String field8, int page) {
		return service.getAnalysisClient(field1, field2, field3, field4, field5, field6, field7, field8, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to get_edit_presale.
	 */
	public Observable<PackResponse<GetPreSaleaInfo>> getPreSaleEdit(String id) {
		return service.get_edit_presale(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from schedule_new.
	 */
	public Observable<PackResponse<GetScheduleEditInfo>> getScheduleEditDefault() {
		return service.schedule_new().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Unlike the positional list methods, the filters here become named map keys, and a filter
	 * that is absent is left out.
	 */
	public Observable<PackResponse<WorkLogList>> getWorkLogList(String scenarioOptionId, String scenarioId, String filterDepartment, String filterUser, String filterName, String sort,
	                                                            String keyword, String status, boolean approveOnly, int page, int pageSize) {
		Map<String, String> map = new HashMap<>();
		// Each filter is added only when non-null, so an empty String still produces a key with an
		// empty value.
		if (scenarioOptionId != null) map.put("WorkLogSearch[scenario_option_id]", scenarioOptionId);
		if (scenarioId != null) map.put("WorkLogSearch[scenario_id]", scenarioId);
		if (filterDepartment != null) map.put("WorkLogSearch[filterDepartment]", filterDepartment);
		if (filterUser != null) map.put("WorkLogSearch[filterUser]", filterUser);
		// Name and sort use the Filter[...] prefix; the other filters use WorkLogSearch[...].
		if (filterName != null) map.put("Filter[name]", filterName);
		if (sort != null) map.put("Filter[sort]", sort);
		if (keyword != null) map.put("WorkLogSearch[keyword]", keyword);
		if (status != null) map.put("WorkLogSearch[status]", status);
		// Adds WorkLogSearch[filter]=approve only when the flag is true. With keyword "abc",
		// approveOnly true and the rest null, the map has two entries, WorkLogSearch[keyword]=abc
		// and WorkLogSearch[filter]=approve.
		if (approveOnly) map.put("WorkLogSearch[filter]", "approve");
		// page and pageSize go as separate arguments, outside the map.
		return service.listWorkLogs(map, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns ReinmbursementCreatResponse itself, not wrapped in PackResponse, so callers read it
	 * through that type.
	 */
	public Observable<ReinmbursementCreatResponse> getReimbursementCreate(Map<String, String> map) {
		return service.saveReimbursementNew(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The int value passes unchanged in second place; state becomes "1" or "0" in third.
	 */
	public Observable<PackResponse<String>> submitStringInt(String id, int value, boolean state, String remark) {
		return service.erp_dashboard_get_agree(id, value, state ? "1" : "0", remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to getInstance on the service, which is unrelated to this class's own
	 * getInstance.
	 */
	public Observable<PackResponse<ClientInstanceInfo>> getClientInstance(String field1, String field2, String field3) {
		return service.getInstance(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seven String filters, then page, go to presaleList.
	 */
	public Observable<PackResponse<PreSalseList>> getPreSalesList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                              String field7, int page) {
		return service.presaleList(field1, field2, field3, field4, field5, field6, field7, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Fourteen arguments go to schedule_save_edit; saveNewForm sends one map fewer to
	 * save_new_schedule.
	 */
	public Observable<PackResponse<String>> submitForm(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                   String field7, String field8, String field9, Map<String, String> fieldMap1, String field10, Map<String, String> fieldMap2,
	                                                   Map<String, String> fieldMap3, Map<String, String> fieldMap4) {
		return service.schedule_save_edit(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, fieldMap2, fieldMap3, fieldMap4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listWorkLogsOfClient.
	 */
	public Observable<PackResponse<WorkLogList>> getWorkLogListPage(String id, int page, int pageSize) {
		return service.listWorkLogsOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns ReinmbursementEditResponse<Object>, not a PackResponse;
	 * getReinmbursementEditResponse2 returns the same type from save_edit_reinmbursement.
	 */
	public Observable<ReinmbursementEditResponse<Object>> getReinmbursementEditResponse(Map<String, String> map) {
		return service.save_resubmit_reinmbursement(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Same mapping as submitVerify; the option goes to punchTravelAudit.
	 */
	public Observable<PackResponse<String>> submitVerify5(boolean pass, String id, String remark, boolean cancel) {
		String option;
		if (cancel) {
			if (pass) {
				option = "cancel-verify";
			} else {
				option = "cancel-refuse";
			}
		} else {
			if (pass) {
				option = "verify";
			} else {
				option = "refuse";
			}
		}
		return service.punchTravelAudit(option, id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to refuseCase; the other submitPairN methods send the same two-String shape
	 * to their own endpoints.
	 */
	public Observable<PackResponse<String>> submitPair(String id, String value) {
		return service.refuseCase(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Adds the stored Longitude and Latitude after id. Both are read fresh on each call with null
	 * passed as the default, so a missing location does not stop the request.
	 */
	public Observable<PackResponse<GetClientEditInfo>> getClientEdit(String id) {
		return service.getClientEdit(id, SharedPreferencesUtil.getStringWithDefault("Longitude", null), SharedPreferencesUtil.getStringWithDefault("Latitude", null))
				.compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getProductBarnComponent. getOptionValues2 and getOptionValues3 return the
	 * same type from getProductBarn and getProductSerie.
	 */
	public Observable<PackResponse<List<OptionsBean.ValueBean>>> getOptionValues(String id) {
		return service.getProductBarnComponent(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Thirteen arguments, with maps in the tenth, twelfth and thirteenth places, go to
	 * save_new_schedule.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, Map<String, String> fieldMap1, String field10, Map<String, String> fieldMap2,
	                                                    Map<String, String> fieldMap3) {
		return service.save_new_schedule(field1, field2, field3, field4, field5, field6, field7, field8, field9, fieldMap1, field10, fieldMap2, fieldMap3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from getNewWorkLog.
	 */
	public Observable<PackResponse<GetWorkLogNew>> getWorkLogNew() {
		return service.getNewWorkLog().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map goes to save_edit_reinmbursement.
	 */
	public Observable<ReinmbursementEditResponse<Object>> getReinmbursementEditResponse2(Map<String, String> map) {
		return service.save_edit_reinmbursement(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to overTimeCancel.
	 */
	public Observable<PackResponse<String>> submitPair2(String id, String value) {
		return service.overTimeCancel(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Sends the same stored coordinates as getClientEdit, to getClientEditForComment.
	 */
	public Observable<PackResponse<GetClientEditInfo>> getClientEdit2(String id) {
		return service.getClientEditForComment(id, SharedPreferencesUtil.getStringWithDefault("Longitude", null), SharedPreferencesUtil.getStringWithDefault("Latitude", null))
				.compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to getactionItemGetEdit.
	 */
	public Observable<PackResponse<GetImplementProduct>> getImplementProduct(String id, String value) {
		return service.getactionItemGetEdit(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, the map and two Strings go to searchTaskGroupMemberdepartment; getTaskMemberDepartments
	 * has the same shape and calls getTaskGroupMemberdepartment.
	 */
	public Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> getMemberDepartments(String id, Map<String, String> map,
	                                                                                          String field1, String field2) {
		return service.searchTaskGroupMemberdepartment(id, map, field1, field2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to client_map_list.
	 */
	public Observable<PackResponse<AmapClient>> getAmapClient(String id) {
		return service.client_map_list(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * resubmit=true selects "save-resubmit" and false selects "save-edit"; the word goes to
	 * service.repair ahead of the map.
	 */
	public Observable<PackResponse<IdBean>> submitSave(boolean resubmit, Map<String, String> map) {
		return service.repair(resubmit ? "save-resubmit" : "save-edit", map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to punch_leave_cancel.
	 */
	public Observable<PackResponse<String>> submitPair3(String id, String value) {
		return service.punch_leave_cancel(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * page and pageSize come after eleven String filters and before the last two, the order
	 * client_list takes.
	 */
	public Observable<PackResponse<ClientList>> getClientList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                          String field7, String field8, String field9, String field10, String field11, int page, int pageSize, String field12, String field13) {
		return service.client_list(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, page, pageSize, field12, field13).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value and page go to getactionIm_item_list.
	 */
	public Observable<PackResponse<ProductList>> getProductList(String id, String value, int page) {
		return service.getactionIm_item_list(id, value, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, the map and three Strings go to searchTaskGroupMemberTag.
	 */
	public Observable<PackResponse<List<TaskGroupMemberInfo>>> getMembers(String id, Map<String, String> map, String field1,
	                                                                      String field2, String field3) {
		return service.searchTaskGroupMemberTag(id, map, field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * PackResponse<String> result; the caller reads the code and messages.
	 */
	public Observable<PackResponse<String>> submitRaw(String id) {
		// Only id is sent, to client_giveUp.
		return service.client_giveUp(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map goes to getRepairSaveNew.
	 */
	public Observable<PackResponse<IdBean>> saveMapForm4(Map<String, String> map) {
		return service.getRepairSaveNew(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to getRepairAnnul.
	 */
	public Observable<PackResponse<String>> submitPair4(String id, String value) {
		return service.getRepairAnnul(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getClientMome after the debug line is written.
	 */
	public Observable<PackResponse<GetMomeEditInfo>> getMomeEdit(String id) {
		LogUtils.logDebug("", "================>>>>>>>>>>>>>>>");
		return service.getClientMome(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four Strings go to getProductBarn.
	 */
	public Observable<PackResponse<List<OptionsBean.ValueBean>>> getOptionValues2(String field1, String field2, String field3, String field4) {
		return service.getProductBarn(field1, field2, field3, field4).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four String filters, then page, go to searchImplement.
	 */
	public Observable<PackResponse<ImplementList>> searchImplements(String field1, String field2, String field3, String field4, int page) {
		return service.searchImplement(field1, field2, field3, field4, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings go to punchActionInTime. punchAction2 and punchAction3 take the same shape and
	 * return PunchInfo through punchActionTime and punchActionInfo.
	 */
	public Observable<PackResponse<PunchInfo>> punchAction(String field1, String field2, String field3, String field4, String field5, String field6) {
		return service.punchActionInTime(field1, field2, field3, field4, field5, field6).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Eight Strings and one map go to saveServiceEdit.
	 */
	public Observable<PackResponse<String>> submitForm9(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, Map<String, String> map) {
		return service.saveServiceEdit(field1, field2, field3, field4, field5, field6, field7, field8, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to punchTravelCancel.
	 */
	public Observable<PackResponse<String>> submitPair5(String id, String value) {
		return service.punchTravelCancel(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the template comes from getNewClient.
	 */
	public Observable<PackResponse<GetNew>> getNewClient() {
		return service.getNewClient().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, value and page go to listAnalysisMaintenanceServices.
	 */
	public Observable<PackResponse<SalesContractList>> searchSalesContracts(String id, String value, int page) {
		return service.listAnalysisMaintenanceServices(id, value, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four String filters, then page, go to searchPresales.
	 */
	public Observable<PackResponse<PreSalseList>> searchPreSales(String field1, String field2, String field3, String field4, int page) {
		return service.searchPresales(field1, field2, field3, field4, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to overTime.
	 */
	public Observable<PackResponse<IdBean>> saveForm(String type, Map<String, String> map) {
		return service.overTime(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seven Strings and one map go to getNewCalendar_saveNew.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm11(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      String field7, Map<String, String> map) {
		return service.getNewCalendar_saveNew(field1, field2, field3, field4, field5, field6, field7, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to caseAction.
	 */
	public Observable<PackResponse<String>> submitPair6(String id, String value) {
		return service.caseAction(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to listClientTabs; getSupplierTabs returns the same ClientTabs type.
	 */
	public Observable<PackResponse<ClientTabs>> getClientTabs(String id) {
		return service.listClientTabs(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to getProductSerie.
	 */
	public Observable<PackResponse<List<OptionsBean.ValueBean>>> getOptionValues3(String id, String value) {
		return service.getProductSerie(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three String filters, then page, go to searchWorkLogsBySelf.
	 */
	public Observable<PackResponse<WorkLogList>> searchWorkLogs(String field1, String field2, String field3, int page) {
		return service.searchWorkLogsBySelf(field1, field2, field3, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getPunchUserManage.
	 */
	public Observable<PackResponse<PunchInfo>> getPunchInfoById(String id) {
		return service.getPunchUserManage(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seventeen Strings, with no maps, go to newSupplierSaveEdit; saveNewForm12 sends sixteen to
	 * SaveNewSupplier.
	 */
	public Observable<PackResponse<String>> submitForm10(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14, String field15,
	                                                     String field16, String field17) {
		return service.newSupplierSaveEdit(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17).compose(TransformUtils.applySchedulers());
	}

	/**
	 * MyController.getDeviceId() is inserted between the two caller values, so field2 goes third
	 * to person_checkLogin.
	 */
	public Observable<PackResponse<User>> checkUser(String field1, String field2) {
		return service.person_checkLogin(field1, MyController.getDeviceId(), field2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The token is passed first, then mid and page, to commentList.
	 */
	public Observable<PackResponse<LeaveMessageBean>> getLeaveMessage(String token, String mid, int page) {
		return service.commentList(token, mid, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getProjectEdit; getProjectEdit2 returns the same type from
	 * getProjectEditForComment.
	 */
	public Observable<PackResponse<GetProjectEditInfo>> getProjectEdit(String id) {
		return service.getProjectEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to serviceGetEdit.
	 */
	public Observable<PackResponse<GetServiceEditInfo>> getServiceEdit(String id) {
		return service.serviceGetEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings go to punchActionTime.
	 */
	public Observable<PackResponse<PunchInfo>> punchAction2(String field1, String field2, String field3, String field4, String field5, String field6) {
		return service.punchActionTime(field1, field2, field3, field4, field5, field6).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Sixteen Strings go to SaveNewSupplier.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm12(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14, String field15,
	                                                      String field16) {
		return service.SaveNewSupplier(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Both Strings go to checkVersion in order.
	 */
	public Observable<PackResponse<CheckVersionInfo>> checkVersion(String field1, String field2) {
		return service.checkVersion(field1, field2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to contactEdit.
	 */
	public Observable<PackResponse<ContactsInfo>> getContactsInfo(String id) {
		return service.contactEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getProjectEditForComment.
	 */
	public Observable<PackResponse<GetProjectEditInfo>> getProjectEdit2(String id) {
		return service.getProjectEditForComment(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * page sits fourth, between the three leading filters and the last two, the order
	 * serviceListFrag takes.
	 */
	public Observable<PackResponse<ServiceList>> getServiceList(String field1, String field2, String field3, int page, String field4, String field5) {
		return service.serviceListFrag(field1, field2, field3, page, field4, field5).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings go to punchActionInfo.
	 */
	public Observable<PackResponse<PunchInfo>> punchAction3(String field1, String field2, String field3, String field4, String field5, String field6) {
		return service.punchActionInfo(field1, field2, field3, field4, field5, field6).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to punchAwayCancel.
	 */
	public Observable<PackResponse<String>> submitPair11(String id, String value) {
		return service.punchAwayCancel(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Only type is sent, to comment_list, and it returns the same MessageList type as
	 * getMessageList.
	 */
	public Observable<PackResponse<MessageList>> getMessagesByType(String type) {
		return service.comment_list(type).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listContactsOfClient.
	 */
	public Observable<PackResponse<ContactsList>> getContactsList(String id, int page, int pageSize) {
		return service.listContactsOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Thirteen String filters, then page and pageSize, go to listProjects.
	 */
	public Observable<PackResponse<ProjectList>> getProjectList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                            String field7, String field8, String field9, String field10, String field11, String field12, String field13, int page, int pageSize) {
		return service.listProjects(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the template comes from serviceNew.
	 */
	public Observable<PackResponse<GetNew>> getNewService() {
		return service.serviceNew().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map parameter is declared without type arguments; type, id, key and the map go to
	 * PunchSaveEdit in that order.
	 */
	public Observable<PackResponse<String>> submitMapTriple(String type, String id, String key, Map map) {
		return service.PunchSaveEdit(type, id, key, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings and the int value, last, go to saveNewTaskEdit.
	 */
	public Observable<PackResponse<String>> submitForm11(String field1, String field2, String field3, String field4, String field5, String field6, int value) {
		return service.saveNewTaskEdit(field1, field2, field3, field4, field5, field6, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returned without TransformUtils.applySchedulers(). Callers get the service observable
	 * exactly as it comes.
	 */
	public Observable<PackResponse<String>> submitPair7(String id, String value) {
		// id and value reach saveSyctemId in that order.
		return service.saveSyctemId(id, value);
	}

	/**
	 * Takes no arguments; the template comes from contactNew.
	 */
	public Observable<PackResponse<GetNew>> getNewContact() {
		return service.contactNew().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listProjectsOfClient.
	 */
	public Observable<PackResponse<ProjectList>> getProjectListPage(String id, int page, int pageSize) {
		return service.listProjectsOfClient(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to reimbursement_get_settle_users.
	 */
	public Observable<PackResponse<List<ReinmbursementPhotoViewBean>>> getPhotoList(String id) {
		return service.reimbursement_get_settle_users(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type, id and the map go to approve_refuse.
	 */
	public Observable<PackResponse<String>> submitMapPair(String type, String id, Map<String, String> map) {
		return service.approve_refuse(type, id, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Ten arguments, with maps in the sixth and eighth places, go to saveTaskGroupEdit;
	 * saveNewForm13 sends a similar shape to saveTaskGroupNew.
	 */
	public Observable<PackResponse<String>> submitForm12(String field1, String field2, String field3, String field4, String field5,
	                                                     Map<String, String> fieldMap1, String field6, Map<String, String> fieldMap2, String field7, String field8) {
		return service.saveTaskGroupEdit(field1, field2, field3, field4, field5, fieldMap1, field6, fieldMap2, field7, field8).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to staffApprove.
	 */
	public Observable<PackResponse<String>> submitPair8(String id, String value) {
		return service.staffApprove(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six String filters, then page, go to listPurchaseContracts.
	 */
	public Observable<PackResponse<PurchaseContractList>> getPurchaseContractList(String field1, String field2, String field3, String field4, String field5,
	                                                                              String field6, int page) {
		return service.listPurchaseContracts(field1, field2, field3, field4, field5, field6, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; getPunchBean2 returns the same type for one id through getPunchEdit.
	 */
	public Observable<PackResponse<PunchBean>> getPunchBean() {
		return service.getpunch().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from purchaseContractGetFilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList6() {
		return service.purchaseContractGetFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to approve_borrow.
	 */
	public Observable<PackResponse<String>> submitPair10(String id, String value) {
		return service.approve_borrow(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Ten arguments, with maps in the seventh and eighth places, go to saveTaskGroupNew.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm13(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      Map<String, String> fieldMap1, Map<String, String> fieldMap2, String field7, String field8) {
		return service.saveTaskGroupNew(field1, field2, field3, field4, field5, field6, fieldMap1, fieldMap2, field7, field8).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to deleteByAction.
	 */
	public Observable<PackResponse<String>> submitPair9(String id, String value) {
		return service.deleteByAction(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seven String filters, then page, go to listSalesContracts.
	 */
	public Observable<PackResponse<SalesContractList>> getSalesContractList(String field1, String field2, String field3, String field4, String field5,
	                                                                        String field6, String field7, int page) {
		return service.listSalesContracts(field1, field2, field3, field4, field5, field6, field7, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the data comes from awayActionInfoData.
	 */
	public Observable<PackResponse<GetPunchAway>> getPunchAway() {
		return service.awayActionInfoData().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to address_book_supplier_address_contact_info.
	 */
	public Observable<PackResponse<SupplierContactInfo>> getSupplierContactInfo(String id) {
		return service.address_book_supplier_address_contact_info(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to reimbursementAction.
	 */
	public Observable<PackResponse<GetReinmbursementEditInfo>> getReimbursementEdit2(String id, String value) {
		return service.reimbursementAction(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Six Strings and the int number go to saveNewTask, and the GetTaskInventoryEditInfo it
	 * returns is passed back.
	 */
	public Observable<PackResponse<GetTaskInventoryEditInfo>> getTaskInventoryEdit2(String field1, String field2, String field3, String field4, String field5,
	                                                                                String field6, int number) {
		return service.saveNewTask(field1, field2, field3, field4, field5, field6, number).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to deleteImplementItem.
	 */
	public Observable<PackResponse<String>> submitString(String id) {
		return service.deleteImplementItem(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to purchaseContractEdit.
	 */
	public Observable<PackResponse<GetPurchaseContractEditInfo>> getPurchaseContractEdit(String id) {
		return service.purchaseContractEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getPunchEdit.
	 */
	public Observable<PackResponse<PunchBean>> getPunchBean2(String id) {
		return service.getPunchEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, page and pageSize go to listContactsOfSupplier.
	 */
	public Observable<PackResponse<ContactsList>> getSupplierContactsPage(String id, int page, int pageSize) {
		return service.listContactsOfSupplier(id, page, pageSize).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and value go to reimbursement_refuse; the payload is typed only as Object.
	 */
	public Observable<PackResponse<Object>> getObjectResult(String id, String value) {
		return service.reimbursement_refuse(id, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to punch_travel.
	 */
	public Observable<PackResponse<IdBean>> saveForm5(String type, Map<String, String> map) {
		return service.punch_travel(type, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to deleteTaskGroup.
	 */
	public Observable<PackResponse<String>> submitString2(String id) {
		return service.deleteTaskGroup(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to salesContract_get_edit.
	 */
	public Observable<PackResponse<GetSalesContractInfo>> getSalesContractInfo2(String id) {
		return service.salesContract_get_edit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and value go to punchList.
	 */
	public Observable<PackResponse<PunchList>> getPunchList(String type, String value) {
		return service.punchList(type, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The parameter named sex is passed second, unchanged, between id and value.
	 */
	public Observable<PackResponse<SupplierContactsList>> getSupplierContactsList(String id, String sex, String value) {
		return service.address_book_supplier_contact_list(id, sex, value).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to userResetPwd, and the User it returns is passed back.
	 */
	public Observable<PackResponse<User>> getUserByCode(String field1, String field2, String field3) {
		return service.userResetPwd(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map goes to save_new_approve_creat.
	 */
	public Observable<PackResponse<IdBean>> saveMapForm5(Map<String, String> map) {
		return service.save_new_approve_creat(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to deleteComment, and its LeaveMessageBean.ListBean result is passed back.
	 */
	public Observable<PackResponse<LeaveMessageBean.ListBean>> getLeaveMessageList(String id, int page) {
		return service.deleteComment(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to saveDocumentGetEdit.
	 */
	public Observable<PackResponse<GetDocumentEditInfo>> getDocumentEdit(String id) {
		return service.saveDocumentGetEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to punch_list.
	 */
	public Observable<PackResponse<GetPunchListBean>> getPunchListBean(String field1, String field2, String field3) {
		return service.punch_list(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to newSupplierEdit; getSupplierNew returns a blank form from newSupplier.
	 */
	public Observable<PackResponse<GetSupplierInfo>> getSupplierInfo(String id) {
		return service.newSupplierEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes a HashMap rather than a Map, so a caller holding only the Map interface cannot pass it
	 * without a cast or copy; getObject2 has the same parameter.
	 */
	public Observable<PackResponse<Object>> getObject(HashMap<String, String> map) {
		return service.save_edit_approve(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seven Strings go to saveUserEdit.
	 */
	public Observable<PackResponse<String>> submitForm13(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7) {
		return service.saveUserEdit(field1, field2, field3, field4, field5, field6, field7).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to punchAwayDelete.
	 */
	public Observable<PackResponse<String>> submitString3(String id) {
		return service.punchAwayDelete(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getClientDocumentGetEdit.
	 */
	public Observable<PackResponse<GetClientDocumentEditInfo>> getClientDocumentEdit(String id) {
		return service.getClientDocumentGetEdit(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the counts come from getPunchNavCount.
	 */
	public Observable<PackResponse<PunchNavCountBean>> getPunchNavCount() {
		return service.getPunchNavCount().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Four String filters, then page, go to listSuppliers.
	 */
	public Observable<PackResponse<SupplierListBean>> getSupplierList(String field1, String field2, String field3, String field4, int page) {
		return service.listSuppliers(field1, field2, field3, field4, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The map goes to save_new_overtime.
	 */
	public Observable<PackResponse<IdBean>> saveMapForm(Map<String, String> map) {
		return service.save_new_overtime(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twenty-five arguments, with maps in the eighth, nineteenth and last places, go to
	 * saveWorkLogEditData; saveNewForm14 sends twenty-three to saveNewWorkLog.
	 */
	public Observable<PackResponse<String>> submitForm14(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, Map<String, String> fieldMap1, String field8, String field9, String field10, String field11, String field12, String field13,
	                                                     String field14, String field15, String field16, String field17, Map<String, String> fieldMap2, String field18, String field19,
	                                                     String field20, String field21, String field22, Map<String, String> fieldMap3) {
		return service.saveWorkLogEditData(field1, field2, field3, field4, field5, field6, field7, fieldMap1, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, fieldMap2, field18, field19, field20,
				field21, field22, fieldMap3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to overTimeDelete.
	 */
	public Observable<PackResponse<String>> submitString4(String id) {
		return service.overTimeDelete(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * page sits seventh, after six filters and before two more, the order getDocumentList takes.
	 */
	public Observable<PackResponse<DocumentList>> getDocumentList(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                              int page, String field7, String field8) {
		return service.getDocumentList(field1, field2, field3, field4, field5, field6, page, field7, field8).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the state comes from getRemindDate.
	 */
	public Observable<PackResponse<PunchRemindInfo>> getPunchRemind() {
		return service.getRemindDate().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the form comes from newSupplier.
	 */
	public Observable<PackResponse<GetSupplierNew>> getSupplierNew() {
		return service.newSupplier().compose(TransformUtils.applySchedulers());
	}

	/**
	 * The HashMap goes to postResubMitApprove.
	 */
	public Observable<PackResponse<Object>> getObject2(HashMap<String, String> map) {
		return service.postResubMitApprove(map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twenty-three arguments, with maps in the eighth, seventeenth and last places, go to
	 * saveNewWorkLog.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm14(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                      String field7, Map<String, String> fieldMap1, String field8, String field9, String field10, String field11, String field12, String field13,
	                                                      String field14, String field15, Map<String, String> fieldMap2, String field16, String field17, String field18, String field19,
	                                                      String field20, Map<String, String> fieldMap3) {
		return service.saveNewWorkLog(field1, field2, field3, field4, field5, field6, field7, fieldMap1, field8, field9, field10, field11, field12, field13, field14, field15, fieldMap2, field16, field17, field18, field19, field20,
				fieldMap3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to deleteApprove.
	 */
	public Observable<PackResponse<String>> submitString5(String id) {
		return service.deleteApprove(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to listClientDocuments.
	 */
	public Observable<PackResponse<ClientDocumentList>> getClientDocumentList(String id, int page) {
		return service.listClientDocuments(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from sales_contract_getfilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList4() {
		return service.sales_contract_getfilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to listPurchaseContractsOfSupplier.
	 */
	public Observable<PackResponse<PurchaseContractList>> getSupplierPurchaseContracts(String id, int page) {
		return service.listPurchaseContractsOfSupplier(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * type and the map go to punchLeaveAction.
	 */
	public Observable<PackResponse<IdBean>> saveForm4(String type, Map<String, String> map) {
		return service.punchLeaveAction(type, map).compose(TransformUtils.applySchedulers());
	}

	// The middle argument is not sent
	public Observable<PackResponse<String>> submitWithRemark(String id, String name, String remark) {
		// id and remark reach schedule_fulfill in that order.
		return service.schedule_fulfill(id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single value goes to loginForgetPassword.
	 */
	public Observable<PackResponse<String>> submitString6(String id) {
		return service.loginForgetPassword(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The argument goes to searchEngineerGroups.
	 */
	public Observable<PackResponse<List<EngineerGroupBean>>> getEngineerGroups(String id) {
		return service.searchEngineerGroups(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id and page go to listPurchaseContractsOfClient.
	 */
	public Observable<PackResponse<PurchaseContractList>> getPurchaseContractListPage(String id, int page) {
		return service.listPurchaseContractsOfClient(id, page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to listSupplierTabs.
	 */
	public Observable<PackResponse<ClientTabs>> getSupplierTabs(String id) {
		return service.listSupplierTabs(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Seven Strings and one map go to saveNewService.
	 */
	public Observable<PackResponse<IdBean>> saveNewForm2(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, Map<String, String> map) {
		return service.saveNewService(field1, field2, field3, field4, field5, field6, field7, map).compose(TransformUtils.applySchedulers());
	}

	// The middle argument is not sent
	public Observable<PackResponse<String>> submitWithRemark2(String id, String name, String remark) {
		// id and remark reach save_new_description in that order.
		return service.save_new_description(id, remark).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to punch_travel_delete.
	 */
	public Observable<PackResponse<String>> submitString7(String id) {
		return service.punch_travel_delete(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The argument goes to searchUserByName.
	 */
	public Observable<PackResponse<List<EngineerBean>>> getEngineerList(String id) {
		return service.searchUserByName(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the RatingFilter list comes from getFilter1.
	 */
	public Observable<PackResponse<List<RatingFilter>>> getRatingFilters() {
		return service.getFilter1().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Takes no arguments; the options come from getTaskCaseFilter.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getOptionsList7() {
		return service.getTaskCaseFilter().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Nine Strings and one map go to clientEditSave.
	 */
	public Observable<PackResponse<String>> submitForm2(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                    String field7, String field8, String field9, Map<String, String> map) {
		return service.clientEditSave(field1, field2, field3, field4, field5, field6, field7, field8, field9, map).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Twenty-five arguments, with maps in the eighth, ninth and twenty-second places, go to
	 * savePreSalesEdit.
	 */
	public Observable<PackResponse<String>> submitForm15(String field1, String field2, String field3, String field4, String field5, String field6,
	                                                     String field7, Map<String, String> fieldMap1, Map<String, String> fieldMap2, String field8, String field9, String field10, String field11,
	                                                     String field12, String field13, String field14, String field15, String field16, String field17, String field18, String field19,
	                                                     Map<String, String> fieldMap3, String field20, String field21, String field22) {
		return service.savePreSalesEdit(field1, field2, field3, field4, field5, field6, field7, fieldMap1, fieldMap2, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, fieldMap3,
				field20, field21, field22).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Returns the ResponseBody itself, with neither PackResponse wrapping nor the transformer; the
	 * url String is handed to the service as is.
	 */
	public Observable<ResponseBody> downloadFile(String url) {
		return service.downloadFile(url);
	}

	/**
	 * Takes no arguments; the form comes from getNewFeedback.
	 */
	public Observable<PackResponse<Feedbackbean>> getFeedbackbean() {
		return service.getNewFeedback().compose(TransformUtils.applySchedulers());
	}

	/**
	 * Only page is sent, to listRatings.
	 */
	public Observable<PackResponse<ReatingListBean>> getReatingList(int page) {
		return service.listRatings(page).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Five String filters, then page and pageSize, then two more Strings, go to getTaskCaseList.
	 */
	public Observable<PackResponse<CaseList>> getTaskCaseList(String field1, String field2, String field3, String field4, String field5, int page, int pageSize,
	                                                          String field6, String field7) {
		return service.getTaskCaseList(field1, field2, field3, field4, field5, page, pageSize, field6, field7).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The three maps go to calendar_saveSynchronize in declared order.
	 */
	public Observable<PackResponse<String>> saveCommentWord(Map<String, String> fieldMap1, Map<String, String> fieldMap2,
	                                                        Map<String, String> fieldMap3) {
		return service.calendar_saveSynchronize(fieldMap1, fieldMap2, fieldMap3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to searchAddressesByClientId.
	 */
	public Observable<PackResponse<List<KeyValueBean>>> getKeyValues(String id) {
		return service.searchAddressesByClientId(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The single id goes to getRepairDelete.
	 */
	public Observable<PackResponse<String>> submitString8(String id) {
		return service.getRepairDelete(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The argument goes to searchSupplierOptionsByName.
	 */
	public Observable<PackResponse<List<OptionsBean>>> getFilterOptions(String id) {
		return service.searchSupplierOptionsByName(id).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Three Strings go to getRatingRating.
	 */
	public Observable<PackResponse<GetRatingRatingInfo>> getRatingRatingInfo(String field1, String field2, String field3) {
		return service.getRatingRating(field1, field2, field3).compose(TransformUtils.applySchedulers());
	}

	/**
	 * id, the map and two Strings go to getTaskGroupMemberdepartment.
	 */
	public Observable<PackResponse<List<TaskGroupMemberDepartmentInfo>>> getTaskMemberDepartments(String id, Map<String, String> map,
	                                                                                              String field1, String field2) {
		return service.getTaskGroupMemberdepartment(id, map, field1, field2).compose(TransformUtils.applySchedulers());
	}

	/**
	 * Unpacks the calendar, schedule and work-log view values from one object, in that order. A
	 * null type throws NullPointerException before any request is built.
	 */
	public Observable<PackResponse<String>> saveCalendarViewType(CalendarViewType type) {
		return service.calendar_saveViewType(type.getCalendar_view(), type.getSchedule_view(), type.getWork_log_view()).compose(TransformUtils.applySchedulers());
	}

	/**
	 * The id goes to getContact.
	 */
	public Observable<PackResponse<List<ContactInfo>>> getContactInfos(String id) {
		return service.getContact(id).compose(TransformUtils.applySchedulers());
	}
}
