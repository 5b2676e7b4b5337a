/*
 * Holds the reply to one callback request as a tree of plain objects that Gson fills from JSON.
 * The root keeps the case, the top-level question and answer rows, the contacts, the score lists
 * with their option lists, and the point division rows. Gson's reflective binding writes each
 * private field directly and descends into the nested static classes for every nested object or
 * array, so no getter or setter runs while parsing. No method here computes, checks or copies
 * anything; the accessors only hand back or replace the references that were parsed in. A key
 * absent from the JSON leaves an object or list field null and a number or boolean field at 0 or
 * false, so callers must check each level before reaching into the next.
 */
package com.welnolor.bms.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Under Gson's default naming, each field's Java name is the JSON key it binds to. Renaming any
 * field here other than caseX makes it stop filling, with no error raised.
 */
public class GetCallBackNew {
    /**
     * The key is case, a Java keyword that cannot name a field, so the field is called caseX and
     * this annotation maps it back; Gson reads and writes the key case, never caseX.
     */
    @SerializedName("case")
    private CaseBean caseX;
    /**
     * Rows at this top level carry question text, order and answer. They are a different type from
     * the rows under the nested callback, which hold only question_id and answer.
     */
    private List<CallbackQnasBean> callbackQnas;
    /**
     * Each contact keeps its phone numbers in its own mobiles2 list, so a contact with no numbers
     * can still appear here with that list null or empty.
     */
    private List<ContactBean> contact;
    /**
     * A list of strings at this level, while the nested callback holds a single satisfaction_score
     * String beside a display string; these are read from separate keys and nothing here keeps
     * them in step.
     */
    private List<String> satisfaction_score;
    /**
     * Gson builds each element as OptionsBean.ValueBean; a JSON null for this key leaves the list
     * null rather than empty.
     */
    private List<OptionsBean.ValueBean> satisfaction_score_option;//所有选项
    /**
     * Same pairing as the satisfaction fields: a list of strings here and a separate option list
     * below, each read from its own key.
     */
    private List<String> skill_score;//技能
    private List<OptionsBean.ValueBean> skill_score_option;//技能
    /**
     * Each row pairs an engineer_id int with a nested engineer whose id is a String, so matching
     * the two means converting one of them.
     */
    private List<PointDivisionBean> pointDivision;



    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * what every later caller of this getter sees.
     */
    public List<CallbackQnasBean> getCallbackQnas() {
        return callbackQnas;
    }

    /**
     * Null when the reply had no case key or case was JSON null, so a chain such as
     * getCaseX().getCallback() needs a check at each step.
     */
    public CaseBean getCaseX() {
        return caseX;
    }

    public List<ContactBean> getContact() {
        return contact;
    }

    public List<String> getSatisfaction_score() {
        return satisfaction_score;
    }


    public List<String> getSkill_score() {
        return skill_score;
    }

    /**
     * Replaces the reference outright. Gson writes fields without calling setters, so any check
     * added to a setter would not run on parsed data.
     */
    public void setCallbackQnas(List<CallbackQnasBean> callbackQnas) {
        this.callbackQnas = callbackQnas;
    }

    public void setCaseX(CaseBean caseX) {
        this.caseX = caseX;
    }

    public void setContact(List<ContactBean> contact) {
        this.contact = contact;
    }

    public void setSatisfaction_score(List<String> satisfaction_score) {
        this.satisfaction_score = satisfaction_score;
    }

    public void setSkill_score(List<String> skill_score) {
        this.skill_score = skill_score;
    }

    public List<PointDivisionBean> getPointDivision() {
        return pointDivision;
    }

    public void setPointDivision(List<PointDivisionBean> pointDivision) {
        this.pointDivision = pointDivision;
    }

    public List<OptionsBean.ValueBean> getSatisfaction_score_option() {
        return satisfaction_score_option;
    }

    public void setSatisfaction_score_option(List<OptionsBean.ValueBean> satisfaction_score_option) {
        this.satisfaction_score_option = satisfaction_score_option;
    }

    public List<OptionsBean.ValueBean> getSkill_score_option() {
        return skill_score_option;
    }

    public void setSkill_score_option(List<OptionsBean.ValueBean> skill_score_option) {
        this.skill_score_option = skill_score_option;
    }

    /**
     * Mirrors the case object: scalar ids, timestamps and points, seven nested objects and two
     * lists. The same key can carry different Java types across classes; contact_id, for example,
     * is a String here but an int in UncompleteTicketsBean, so comparisons across them need a
     * conversion.
     */
    public static class CaseBean {
        private CallbackBean callback;
        private int case_status;
        private int case_type;
        private ClientBean client;
        /**
         * An int, while ClientBean.id is a String. Gson reads a JSON number into a String field as
         * its digits, so client_id 15 pairs with the id "15" only after one side is converted.
         */
        private int client_id;
        /**
         * Timestamps stay raw strings because Gson does no date parsing here. Whatever format the
         * JSON uses, including an empty string, passes through unchanged, and any ordering or
         * comparison needs parsing by the caller.
         */
        private String closed_at;
        private String contact_callback_display;
        /**
         * A String here, so a JSON number such as 16 is kept as the text "16"; the same key is an
         * int in UncompleteTicketsBean.
         */
        private String contact_id;
        private String created_at;
        /**
         * Raw value of the created_by key. The nested createdBy object below comes from a separate
         * key, so either may be filled without the other.
         */
        private String created_by;
        private int id;
        /**
         * A long, so values past the int range still parse. A JSON number with a fraction such as
         * 1.5 makes Gson throw, while 1.0 reads as 1.
         */
        private long points;
        private String start_at;
        private String updated_at;
        /**
         * A String here but an int in CallbackBean. A JSON number reads into both, but a
         * non-numeric string only fits this one.
         */
        private String mp_submit_contact_id;
        /**
         * Plain int from the last_engineer key, kept apart from the lastEngineer object; an absent
         * key leaves 0.
         */
        private int last_engineer;
        /**
         * Read from its own key; UncompleteTicketsBean has a field of the same name, and nothing
         * here links the two values.
         */
        private int deduct_points_from;

        /**
         * These five nested objects each stay null when their key is absent or JSON null,
         * independently of the scalar ids kept above.
         */
        private CreatedByBean createdBy;
        private ProjectBean project;
        private LastEngineerBean lastEngineer;
        private SalesRepBean salesRep;
        private CommentCountBean commentCount;

        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; Gson
         * builds an ArrayList for it when parsing.
         */
        private ArrayList<ServiceInfo> services;
        /**
         * Open tickets for this case, each a full UncompleteTicketsBean; the list is null, not
         * empty, when the key is absent.
         */
        private List<UncompleteTicketsBean> uncompleteTickets;
        /**
         * An absent project_id key leaves 0, which reads the same as a real id of 0. The nested
         * project object carries its own id separately.
         */
        private int project_id;

        public int getDeduct_points_from() {
            return deduct_points_from;
        }

        public void setDeduct_points_from(int deduct_points_from) {
            this.deduct_points_from = deduct_points_from;
        }

        public String getContact_callback_display() {
            return contact_callback_display;
        }

        public void setContact_callback_display(String contact_callback_display) {
            this.contact_callback_display = contact_callback_display;
        }

        public List<UncompleteTicketsBean> getUncompleteTickets() {
            return uncompleteTickets;
        }

        public void setUncompleteTickets(List<UncompleteTicketsBean> uncompleteTickets) {
            this.uncompleteTickets = uncompleteTickets;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public void setSalesRep(SalesRepBean salesRep) {
            this.salesRep = salesRep;
        }

        public LastEngineerBean getLastEngineer() {
            return lastEngineer;
        }

        public void setLastEngineer(LastEngineerBean lastEngineer) {
            this.lastEngineer = lastEngineer;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(CreatedByBean createdBy) {
            this.createdBy = createdBy;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public int getLast_engineer() {
            return last_engineer;
        }

        public void setLast_engineer(int last_engineer) {
            this.last_engineer = last_engineer;
        }

        public String getMp_submit_contact_id() {
            return mp_submit_contact_id;
        }

        public void setMp_submit_contact_id(String mp_submit_contact_id) {
            this.mp_submit_contact_id = mp_submit_contact_id;
        }

        public CallbackBean getCallback() {
            return callback;
        }

        public int getCase_status() {
            return case_status;
        }

        public int getCase_type() {
            return case_type;
        }

        public ClientBean getClient() {
            return client;
        }

        public int getClient_id() {
            return client_id;
        }

        public String getClosed_at() {
            return closed_at;
        }

        public String getContact_id() {
            return contact_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public int getId() {
            return id;
        }

        public long getPoints() {
            return points;
        }

        /**
         * Returns the live ArrayList, which callers can change in place; null when the key was
         * absent.
         */
        public ArrayList<ServiceInfo> getServices() {
            return services;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCallback(CallbackBean callback) {
            this.callback = callback;
        }

        public void setCase_status(int case_status) {
            this.case_status = case_status;
        }

        public void setCase_type(int case_type) {
            this.case_type = case_type;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public void setClosed_at(String closed_at) {
            this.closed_at = closed_at;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPoints(long points) {
            this.points = points;
        }

        public void setServices(ArrayList<ServiceInfo> services) {
            this.services = services;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * The callback record under case. Its scores are Strings, each paired with a _display
         * String read from its own key. Its callbackQnas list uses CallbackQnasBean1, which keeps
         * question_id and answer but no question text or order.
         */
        public static class CallbackBean {
            private String callback_date;
            private int case_id;
            private int client_id;
            private String contact_id;
            private String created_at;
            private String created_by;
            private String description;
            private int id;
            private String implement_id;
            /**
             * An int here, though the case-level field of the same name is a String; a non-numeric
             * JSON string for this key makes Gson throw.
             */
            private int mp_submit_contact_id;
            /**
             * A String, so a JSON number such as 5 is kept as the text "5". The display value is
             * read from its own key and is not derived from this one.
             */
            private String satisfaction_score;
            private String satisfaction_score_display;
            private String skill_score;
            private String skill_score_display;
            private String updated_at;
            /**
             * Holds only question_id and answer per row, so any question text has to come from
             * elsewhere.
             */
            private List<CallbackQnasBean1> callbackQnas;

            public List<CallbackQnasBean1> getCallbackQnas() {
                return callbackQnas;
            }

            public void setCallbackQnas(List<CallbackQnasBean1> callbackQnas) {
                this.callbackQnas = callbackQnas;
            }

            public String getCallback_date() {
                return callback_date;
            }

            public int getCase_id() {
                return case_id;
            }

            public int getClient_id() {
                return client_id;
            }

            public String getContact_id() {
                return contact_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getCreated_by() {
                return created_by;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getImplement_id() {
                return implement_id;
            }

            public int getMp_submit_contact_id() {
                return mp_submit_contact_id;
            }

            public String getSatisfaction_score() {
                return satisfaction_score;
            }

            public String getSatisfaction_score_display() {
                return satisfaction_score_display;
            }

            public String getSkill_score() {
                return skill_score;
            }

            public String getSkill_score_display() {
                return skill_score_display;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setCallback_date(String callback_date) {
                this.callback_date = callback_date;
            }

            public void setCase_id(int case_id) {
                this.case_id = case_id;
            }

            public void setClient_id(int client_id) {
                this.client_id = client_id;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImplement_id(String implement_id) {
                this.implement_id = implement_id;
            }

            public void setMp_submit_contact_id(int mp_submit_contact_id) {
                this.mp_submit_contact_id = mp_submit_contact_id;
            }

            public void setSatisfaction_score(String satisfaction_score) {
                this.satisfaction_score = satisfaction_score;
            }

            public void setSatisfaction_score_display(String satisfaction_score_display) {
                this.satisfaction_score_display = satisfaction_score_display;
            }

            public void setSkill_score(String skill_score) {
                this.skill_score = skill_score;
            }

            public void setSkill_score_display(String skill_score_display) {
                this.skill_score_display = skill_score_display;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }

        /**
         * Client summary: id is a String while key, client_class and sales_rep are ints, so one
         * client can be referenced through values of different Java types.
         */
        public static class ClientBean {
            private int client_class;
            private String id;
            private int key;
            private String name;
            private String logo;
            /**
             * Plain int from the sales_rep key. The case-level salesRep object is read separately
             * and may hold a name that this field lacks.
             */
            private int sales_rep;

            public int getSales_rep() {
                return sales_rep;
            }

            public void setSales_rep(int sales_rep) {
                this.sales_rep = sales_rep;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }


            public int getClient_class() {
                return client_class;
            }

            public String getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setClient_class(int client_class) {
                this.client_class = client_class;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Two ints only; an absent comment key reads as 0, the same as a real count of zero.
         */
        public static class CommentCountBean {
            /**
             * comment : 0
             * object_id : 16
             */

            private int comment;
            private int object_id;

            public int getComment() {
                return comment;
            }

            public int getObject_id() {
                return object_id;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public void setObject_id(int object_id) {
                this.object_id = object_id;
            }
        }

        /**
         * key and id are both ints; name is the only text and stays null if absent.
         */
        public static class ProjectBean {
            /**
             * key : 35
             * id : 35
             * name : 精品酒店nane
             */

            private int key;
            private int id;
            private String name;

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Unlike LastEngineerBean and SalesRepBean, id and key here are Strings, so a JSON number
         * arrives as its digits and a JSON string of any form is accepted.
         */
        public static class CreatedByBean {
            /**
             * avatar : {"id":0,"name":"","user_id":0}
             * id : 1310082
             * key : 1310082
             * sex :
             */

            private AvatarBean avatar;
            private String id;
            private String key;
            private String name;
            /**
             * sex is free text; an empty JSON string gives "" while an absent key gives null, and
             * callers must treat both.
             */
            private String sex;

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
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
             * Its ints id and user_id stay 0 when the JSON sends null, because Gson does not
             * assign null to a primitive field.
             */
            public static class AvatarBean {
                /**
                 * id : 0
                 * name :
                 * user_id : 0
                 */

                private int id;
                private String name;
                private int user_id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }
            }
        }

        /**
         * id and key are ints, so a JSON string holding only digits still parses, but any other
         * text makes Gson throw.
         */
        public static class LastEngineerBean {
            /**
             * id : 1310084
             * key : 1310084
             */

            private int id;
            private int key;
            private String name;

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
        }

        /**
         * Same fields as LastEngineerBean, but a separate type, so code written for one does not
         * accept the other.
         */
        public static class SalesRepBean {
            /**
             * id : 1310055
             * key : 1310055
             */

            private int id;
            private int key;
            private String name;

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
        }

        /**
         * Open ticket record: ints for ids, a long for points, booleans for flags, Strings for
         * times and text, and four Object fields for keys whose JSON type is not fixed.
         */
        public static class UncompleteTicketsBean {

            /**
             * id : 50
             * implement_type : 1
             * implement_method : 1
             * has_following_work : true
             * following_work_content : 所所所所所所所所所所所所所所所所所所所所所所所所所所
             * client_id : 15
             * contact_id : 16
             * service_id : 1
             * points : 0
             * description : 这是问题描述
             * arrived_at : 2016-08-15 16:30:00
             * left_at : 2016-08-16 06:00:00
             * created_by : 10957467
             * created_at : 2016-08-15 16:20:58
             * updated_at : 2016-08-15 16:20:58
             * is_draft : false
             * is_first_service : true
             * case_id : 2612
             * satisfaction_id : null
             * client_address : 1000
             * location_id : null
             * address : null
             * implement_address : null
             * deduct_points_from : 0
             */

            private int id;
            private int implement_type;
            private int implement_method;
            /**
             * Gson binds the key has_following_work through this field, not through the
             * isHas_following_work getter. Renaming the getter leaves parsing intact, while
             * renaming the field stops it.
             */
            private boolean has_following_work;
            /**
             * Text that goes with has_following_work; the two are separate keys and nothing here
             * ties a null text to a false flag.
             */
            private String following_work_content;
            private int client_id;
            private int contact_id;
            private int service_id;
            private long points;
            private String description;
            /**
             * arrived_at and left_at are raw strings, so any duration between them has to be
             * worked out by the caller after parsing both.
             */
            private String arrived_at;
            private String left_at;
            private int created_by;
            private String created_at;
            private String updated_at;
            /**
             * An absent is_draft key reads as false, which cannot be told apart from an explicit
             * false.
             */
            private boolean is_draft;
            private boolean is_first_service;
            private int case_id;
            /**
             * Declared Object, so Gson picks the runtime type from the JSON: null stays null, a
             * number becomes a Double (12 becomes 12.0), a string stays a String and an object
             * becomes a map. Callers must check the type before casting.
             */
            private Object satisfaction_id;
            /**
             * An int, unlike address and implement_address below, which are Objects.
             */
            private int client_address;
            /**
             * Same Object typing as satisfaction_id, so a numeric value here arrives as a Double.
             */
            private Object location_id;
            /**
             * Object as well; a JSON object here becomes a map of its keys, not a typed bean.
             */
            private Object address;
            private Object implement_address;
            private int deduct_points_from;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getImplement_type() {
                return implement_type;
            }

            public void setImplement_type(int implement_type) {
                this.implement_type = implement_type;
            }

            public int getImplement_method() {
                return implement_method;
            }

            public void setImplement_method(int implement_method) {
                this.implement_method = implement_method;
            }

            public boolean isHas_following_work() {
                return has_following_work;
            }

            public void setHas_following_work(boolean has_following_work) {
                this.has_following_work = has_following_work;
            }

            public String getFollowing_work_content() {
                return following_work_content;
            }

            public void setFollowing_work_content(String following_work_content) {
                this.following_work_content = following_work_content;
            }

            public int getClient_id() {
                return client_id;
            }

            public void setClient_id(int client_id) {
                this.client_id = client_id;
            }

            public int getContact_id() {
                return contact_id;
            }

            public void setContact_id(int contact_id) {
                this.contact_id = contact_id;
            }

            public int getService_id() {
                return service_id;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
            }

            public long getPoints() {
                return points;
            }

            public void setPoints(long points) {
                this.points = points;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getArrived_at() {
                return arrived_at;
            }

            public void setArrived_at(String arrived_at) {
                this.arrived_at = arrived_at;
            }

            public String getLeft_at() {
                return left_at;
            }

            public void setLeft_at(String left_at) {
                this.left_at = left_at;
            }

            public int getCreated_by() {
                return created_by;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public boolean isIs_draft() {
                return is_draft;
            }

            public void setIs_draft(boolean is_draft) {
                this.is_draft = is_draft;
            }

            public boolean isIs_first_service() {
                return is_first_service;
            }

            public void setIs_first_service(boolean is_first_service) {
                this.is_first_service = is_first_service;
            }

            public int getCase_id() {
                return case_id;
            }

            public void setCase_id(int case_id) {
                this.case_id = case_id;
            }

            /**
             * Returns the raw Object; casting it to Integer fails for a parsed number, which Gson
             * stores as a Double.
             */
            public Object getSatisfaction_id() {
                return satisfaction_id;
            }

            public void setSatisfaction_id(Object satisfaction_id) {
                this.satisfaction_id = satisfaction_id;
            }

            public int getClient_address() {
                return client_address;
            }

            public void setClient_address(int client_address) {
                this.client_address = client_address;
            }

            public Object getLocation_id() {
                return location_id;
            }

            public void setLocation_id(Object location_id) {
                this.location_id = location_id;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getImplement_address() {
                return implement_address;
            }

            public void setImplement_address(Object implement_address) {
                this.implement_address = implement_address;
            }

            public int getDeduct_points_from() {
                return deduct_points_from;
            }

            public void setDeduct_points_from(int deduct_points_from) {
                this.deduct_points_from = deduct_points_from;
            }
        }
    }

    /**
     * Links a point division row to an engineer: engineer_id is an int while the nested engineer's
     * id is a String.
     */
    public static class PointDivisionBean {
        private EngineerBean engineer;
        private int engineer_id;
        private int id;

        public EngineerBean getEngineer() {
            return engineer;
        }

        public int getEngineer_id() {
            return engineer_id;
        }

        public int getId() {
            return id;
        }

        public void setEngineer(EngineerBean engineer) {
            this.engineer = engineer;
        }

        public void setEngineer_id(int engineer_id) {
            this.engineer_id = engineer_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * id is a String and key an int, so the two cannot be compared without converting one.
         */
        public static class EngineerBean {
            private String id;
            private int key;
            private String name;

            public String getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * order is kept as sent; nothing here sorts the list by it, so callers that need that sequence
     * must sort the rows themselves.
     */
    public static class CallbackQnasBean {
        private String answer;
        private int id;
        /**
         * An absent order key reads as 0, so such rows sort before a row with order 1.
         */
        private int order;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public String getQuestion() {
            return question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * Rows under case.callback: unlike CallbackQnasBean, they hold only question_id and answer,
     * with no text or order.
     */
    public static class CallbackQnasBean1 {
        private String answer;
        private int question_id;


        public String getAnswer() {
            return answer;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }
    }

    /**
     * Contact record: id is a String and key an int, while client_id is an int like the case-level
     * client_id.
     */
    public static class ContactBean {
        private int client_id;
        private String email;
        private String id;
        private int key;
        private String name;
        /**
         * The field name mobiles2 is the JSON key, so it must stay exactly as written for Gson to
         * fill it.
         */
        private List<Mobiles2Bean> mobiles2;

        public int getClient_id() {
            return client_id;
        }

        public String getEmail() {
            return email;
        }

        public int getKey() {
            return key;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself; null when the contact had no mobiles2 key.
         */
        public List<Mobiles2Bean> getMobiles2() {
            return mobiles2;
        }

        public String getName() {
            return name;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobiles2(List<Mobiles2Bean> mobiles2) {
            this.mobiles2 = mobiles2;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Both fields are Strings. A mobile sent as a JSON number is stored as its digits, and one
         * sent as text, with a plus sign or spaces, is kept unchanged.
         */
        public static class Mobiles2Bean {
            /**
             * contact_id : 12321
             * mobile : 12321
             */

            private String contact_id;
            private String mobile;

            public String getContact_id() {
                return contact_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }


}
