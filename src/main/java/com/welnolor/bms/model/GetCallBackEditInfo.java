/*
 * Pairs one ModelBean record with a list of OptionsBean. ModelBean carries scalar fields, nested
 * beans for client, contact, implement and sales rep, and a list of question-and-answer beans.
 * Everything is plain storage: setters keep the given reference and getters return it, so nested
 * objects and lists are shared with whoever set or read them. Several places hold both an id field
 * and the nested bean it refers to, and nothing here keeps each pair consistent. Nested type names
 * resolve by scope, so one simple name can mean different classes in different parts of this file.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetCallBackEditInfo {

    /**
     * Null until setModel is called. The options list is held alongside it but is not linked to
     * any of its fields.
     */
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class ModelBean {

        /**
         * A plain string. Nothing parses or checks its format, so sorting by it compares text.
         */
        private String callback_date;
        /**
         * Resolves to ModelBean.ClientBean below, whose id and key are ints, not to
         * EngineerLogInfo.ClientBean with its string fields.
         */
        private ClientBean client;
        /**
         * A String, while client.getId() is an int, so comparing the two needs a conversion.
         * Nothing here checks that they agree.
         */
        private String client_id;
        private CommentCountBean commentCount;
        private ContactBean contact;
        /**
         * A String, whereas contact.getId() is an int. The two are held apart and are not
         * synchronised.
         */
        private String contact_id;
        /**
         * No CreatedByBean is declared directly in ModelBean, so this is the package-level type.
         * The CreatedByBean nested inside ImplementBean is in scope only within ImplementBean and
         * is a different class.
         */
        private CreatedByBean createdBy;
        private String created_at;
        private String created_by;
        private String description;
        private String id;
        private ImplementBean implement;
        private String implement_id;
        private SalesRepBean salesRep;
        /**
         * Both scores are strings, so they need parsing before any numeric use and may be null or
         * non-numeric. Nothing here validates them.
         */
        private String satisfaction_score;
        private String skill_score;
        private String updated_at;
        /**
         * Kept in whatever order it was given. Nothing here sorts it by QuestionBean.order.
         */
        private List<CallbackQnasBean> callbackQnas;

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

        public CreatedByBean getCreatedBy() {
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

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Returns the held list itself, so changes made through it alter this record. It is null
         * when setCallbackQnas was never called.
         */
        public List<CallbackQnasBean> getCallbackQnas() {
            return callbackQnas;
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

        public void setCreatedBy(CreatedByBean createdBy) {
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

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCallbackQnas(List<CallbackQnasBean> callbackQnas) {
            this.callbackQnas = callbackQnas;
        }

        /**
         * Its id, key and sales_rep are ints that default to 0, so an unset value looks the same
         * as an explicit 0. logo is an Object whose runtime type depends on how it was filled.
         */
        public static class ClientBean {

            private int id;
            private int key;
            private Object logo;
            private String name;
            private int sales_rep;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public Object getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getSales_rep() {
                return sales_rep;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setLogo(Object logo) {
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
         * Contact details are strings, apart from id and key, which are ints and read 0 when
         * unset.
         */
        public static class ContactBean {

            private String department;
            private String email;
            private int id;
            private String job_position;
            private int key;
            private String mobile;
            private String name;
            private String telephone;

            public String getDepartment() {
                return department;
            }

            public String getEmail() {
                return email;
            }

            public int getId() {
                return id;
            }

            public String getJob_position() {
                return job_position;
            }

            public int getKey() {
                return key;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJob_position(String job_position) {
                this.job_position = job_position;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }

        /**
         * Here id and key are strings while created_by and implement_method are ints. Each of
         * those ints sits beside a nested bean carrying its own int id.
         */
        public static class ImplementBean {

            private String arrived_at;
            /**
             * Inside ImplementBean this name resolves to the nested ImplementBean.CreatedByBean
             * below, shadowing the package-level type used by ModelBean.createdBy. It is a
             * different class.
             */
            private CreatedByBean createdBy;
            /**
             * Stored separately from createdBy.getId(). Setting one does not update the other.
             */
            private int created_by;
            private String id;
            private ImplementMethodBean implementMethod;
            /**
             * Held apart from implementMethod, so changing one needs the other updated too if they
             * should agree.
             */
            private int implement_method;
            private String key;

            public String getArrived_at() {
                return arrived_at;
            }

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }

            public int getCreated_by() {
                return created_by;
            }

            public String getId() {
                return id;
            }

            public ImplementMethodBean getImplementMethod() {
                return implementMethod;
            }

            public int getImplement_method() {
                return implement_method;
            }

            public String getKey() {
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

            public void setId(String id) {
                this.id = id;
            }

            public void setImplementMethod(ImplementMethodBean implementMethod) {
                this.implementMethod = implementMethod;
            }

            public void setImplement_method(int implement_method) {
                this.implement_method = implement_method;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Three fields: int id, int key and a String name. From outside it is named
             * GetCallBackEditInfo.ModelBean.ImplementBean.CreatedByBean.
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

            /**
             * Same layout as ImplementBean.CreatedByBean, with int id and key plus a name, but a
             * distinct type.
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
        }

        /**
         * Holds an int id and key plus a name. It is reached only through getSalesRep and is not
         * tied to ClientBean.sales_rep, which is a separate int.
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
         * One answer entry: answer text, an int callback_record, its own id, and both question_id
         * and a nested QuestionBean, which are stored independently.
         */
        public static class CallbackQnasBean {

            private String answer;
            /**
             * A plain int defaulting to 0. It has no link kept to ModelBean.id, which is a string.
             */
            private int callback_record;
            private int id;
            private QuestionBean question;
            /**
             * Nothing checks that this equals question.getId(). It reads 0 when unset, while
             * question reads null.
             */
            private int question_id;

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

            /**
             * Holds an int order alongside the id and the question text. The order is only stored,
             * so callers wanting the questions in that order must sort callbackQnas themselves.
             */
            public static class QuestionBean {

                private int id;
                /**
                 * Any int is accepted. Two questions may share a value, and nothing here breaks
                 * ties.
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
