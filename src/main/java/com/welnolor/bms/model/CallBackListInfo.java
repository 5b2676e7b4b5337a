/*
 * Models a paged list of callback records: BasePagingData is parameterized with the nested
 * ListBean. Each ListBean holds the record's own scalar fields plus embedded objects for the
 * client, contact, implement, sales rep, question-answer pairs and a comment count. Several
 * related entities appear twice, once as a raw id field and once as an embedded object, and the
 * two are stored separately with no cross-checks. The nested classes are static, so each can be
 * built on its own, and every field starts at null, 0 or false until its setter runs.
 */
package com.welnolor.bms.model;

import java.util.List;

public class CallBackListInfo extends BasePagingData<CallBackListInfo.ListBean> {

    /**
     * One callback record. Its ids, dates and scores are plain strings, so no format or range is
     * enforced on them.
     */
    public static class ListBean {
        private String id;
        private String created_at;
        private String updated_at;
        /**
         * Creator stored as a string; the createdBy object below is a separate field, and setting
         * one leaves the other unchanged.
         */
        private String created_by;
        /**
         * String ids, while the embedded ContactBean and ImplementBean use int ids. Comparing
         * contact_id with contact.getId() therefore needs a conversion such as Integer.parseInt,
         * which throws on non-numeric text.
         */
        private String client_id;
        private String contact_id;
        private String implement_id;
        /**
         * Kept as text. Sorting by it orders characters, which matches date order only when the
         * values share one zero-padded layout.
         */
        private String callback_date;
        /**
         * Scores are strings, so "10" sorts before "9" as text; parse them to numbers before
         * comparing or averaging.
         */
        private String skill_score;
        private String satisfaction_score;
        /**
         * Unlike most fields here this one is camelCase, so its bean property is textMsgType
         * rather than a snake_case name.
         */
        private String textMsgType;
        private String description;
        /**
         * Package-level CreatedByBean, written fully qualified. The createdBy field inside
         * ImplementBean has a different nested class with the same simple name.
         */
        private com.welnolor.bms.model.CreatedByBean createdBy;
        private ClientBean client;
        private ContactBean contact;
        private ImplementBean implement;
        private SalesRepBean salesRep;
        /**
         * Held by reference: the getter returns this same list, so adding to the returned list
         * changes this record. Null until set.
         */
        private List<CallbackQnasBean> callbackQnas;
        private CommentCountBean commentCount;
        /**
         * Primitive int defaulting to 0, so a record whose value was never set cannot be told
         * apart from one set to 0.
         */
        private int unread;

        public List<CallbackQnasBean> getCallbackQnas() {
            return callbackQnas;
        }

        public String getCallback_date() {
            return callback_date;
        }

        public ClientBean getClient() {
            return client;
        }

        public String getClient_id() {
            return client_id;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public ContactBean getContact() {
            return contact;
        }

        public String getContact_id() {
            return contact_id;
        }

        public com.welnolor.bms.model.CreatedByBean getCreatedBy() {
            return createdBy;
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

        public String getId() {
            return id;
        }

        public ImplementBean getImplement() {
            return implement;
        }

        public String getImplement_id() {
            return implement_id;
        }

        public SalesRepBean getSalesRep() {
            return salesRep;
        }

        public String getSatisfaction_score() {
            return satisfaction_score;
        }

        public String getSkill_score() {
            return skill_score;
        }

        public String getTextMsgType() {
            return textMsgType;
        }

        public int getUnread() {
            return unread;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCallbackQnas(List<CallbackQnasBean> callbackQnas) {
            this.callbackQnas = callbackQnas;
        }

        public void setCallback_date(String callback_date) {
            this.callback_date = callback_date;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public void setCreatedBy(com.welnolor.bms.model.CreatedByBean createdBy) {
            this.createdBy = createdBy;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImplement(ImplementBean implement) {
            this.implement = implement;
        }

        public void setImplement_id(String implement_id) {
            this.implement_id = implement_id;
        }

        public void setSalesRep(SalesRepBean salesRep) {
            this.salesRep = salesRep;
        }

        public void setSatisfaction_score(String satisfaction_score) {
            this.satisfaction_score = satisfaction_score;
        }

        public void setSkill_score(String skill_score) {
            this.skill_score = skill_score;
        }

        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Client summary whose id and key are strings, unlike the int ids of the sibling beans.
         */
        public static class ClientBean {
            private String id;
            private String key;
            private String name;
            private String logo;
            /**
             * Primitive int, 0 when unset, stored apart from the salesRep object on the enclosing
             * record.
             */
            private int sales_rep;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getSales_rep() {
                return sales_rep;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSales_rep(int sales_rep) {
                this.sales_rep = sales_rep;
            }
        }

        /**
         * Contact summary with an int id and key; both default to 0, so 0 cannot be told apart
         * from an unset value.
         */
        public static class ContactBean {
            private int id;
            private int key;
            private String name;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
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
         * Implementation entry embedded in a callback; it carries the method and the creator each
         * as an int and as a nested object.
         */
        public static class ImplementBean {
            private int id;
            private int created_by;
            /**
             * Int code stored apart from the implementMethod object; nothing links the two, so
             * changing one leaves the other as it was.
             */
            private int implement_method;
            /**
             * Kept as text; no parsing or time-zone handling happens here.
             */
            private String arrived_at;
            private ImplementMethodBean implementMethod;
            /**
             * Within ImplementBean the simple name CreatedByBean resolves to the nested class
             * declared below, not the package-level type used by ListBean.createdBy. Removing that
             * nested class would silently switch this field to the package-level type.
             */
            private CreatedByBean createdBy;
            private int key;

            public String getArrived_at() {
                return arrived_at;
            }

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }

            public int getCreated_by() {
                return created_by;
            }

            public int getId() {
                return id;
            }

            public ImplementMethodBean getImplementMethod() {
                return implementMethod;
            }

            public int getImplement_method() {
                return implement_method;
            }

            public int getKey() {
                return key;
            }

            public void setArrived_at(String arrived_at) {
                this.arrived_at = arrived_at;
            }

            public void setCreatedBy(CreatedByBean createdBy) {
                this.createdBy = createdBy;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImplementMethod(ImplementMethodBean implementMethod) {
                this.implementMethod = implementMethod;
            }

            public void setImplement_method(int implement_method) {
                this.implement_method = implement_method;
            }

            public void setKey(int key) {
                this.key = key;
            }

            /**
             * Same id, key and name layout as SalesRepBean and ContactBean, but a distinct type,
             * so its instances cannot be passed where those are expected.
             */
            public static class ImplementMethodBean {
                private int id;
                private int key;
                private String name;

                public int getId() {
                    return id;
                }

                public int getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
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
             * This has the same id/key/name shape as other beans but is a separate type from
             * com.welnolor.bms.model.CreatedByBean.
             */
            public static class CreatedByBean {
                private int id;
                private int key;
                private String name;

                public int getId() {
                    return id;
                }

                public int getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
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
         * Sales representative summary; the ints default to 0 and the name to null.
         */
        public static class SalesRepBean {
            private int id;
            private int key;
            private String name;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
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
         * One question-answer pair belonging to a callback record.
         */
        public static class CallbackQnasBean {
            private int id;
            /**
             * Int copy of the question id kept beside the question object; nothing here keeps
             * question_id equal to question.getId().
             */
            private int question_id;
            /**
             * Typed int, while ListBean.id is a String, so any comparison between them needs a
             * conversion.
             */
            private int callback_record;
            private String answer;
            private QuestionBean question;

            public String getAnswer() {
                return answer;
            }

            public int getCallback_record() {
                return callback_record;
            }

            public int getId() {
                return id;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setCallback_record(int callback_record) {
                this.callback_record = callback_record;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public static class QuestionBean {
                private int id;
                /**
                 * Ordering number for the question. The callbackQnas list is not sorted by it
                 * here, so sort the list explicitly if display order matters.
                 */
                private int order;
                private String question;

                public int getId() {
                    return id;
                }

                public int getOrder() {
                    return order;
                }

                public String getQuestion() {
                    return question;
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
        }
    }
}
