/*
 * Holds a nested result as a tree of plain mutable objects. LoginBean keeps two int codes and a
 * message beside one DataBean. DataBean holds a token, several int values, a UserBean and three
 * lists of PListBean, AgreeIdAppListBean and ProjListBean; each ProjListBean nests its own list of
 * SubjectListBean. Every member only stores or returns a value, so nothing checks ranges, nulls or
 * duplicates, and setters may run in any order. Unset ints read 0 and unset references read null,
 * so code walking down from getData must null-check each step.
 */
package com.teltemex.zhixin.bean.login;

import java.util.List;

public class LoginBean {

    private DataBean data;
    /**
     * err and error_code are separate ints with no link between them: setting one leaves the other
     * at its old value, and both read 0 until set, so a check that reads only one of them never
     * sees the other.
     */
    private int err;
    private int error_code;
    /**
     * msg is stored as given and stays null until setMsg is called, so code that prints or
     * compares it must allow for null.
     */
    private String msg;


    /**
     * Returns the stored DataBean itself, or null on a fresh instance; for example new
     * LoginBean().getData().getToken() throws NullPointerException because data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without a LoginBean and attached later through setData;
     * because setData stores the reference, one DataBean may be shared by several LoginBean
     * objects.
     */
    public static class DataBean {

        private UserBean user;
        private String token;
        /**
         * is_help, is_select, is_stu and the other int values are plain ints rather than booleans,
         * so any int can be stored; nothing here limits them to 0 and 1 or gives meaning to other
         * values.
         */
        private int is_help;
        private int is_select;
        private int count_order;
        private int fagliv;
        private int is_stu;
        /**
         * like_pid is a String, while the id fields of PListBean and ProjListBean are ints, so
         * matching it against those ids needs a conversion by the caller, which must also handle
         * null and text that is not a number.
         */
        private String like_pid;
        /**
         * Each list is whatever List object was set, possibly null, empty or holding repeated
         * entries; no copy is made, so the code that set it and every later getter share one list.
         */
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;
        private List<ProjListBean> projList;

        public UserBean getUser() {
            return user;
        }

        public String getToken() {
            return token;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getCount_order() {
            return count_order;
        }

        public int getFagliv() {
            return fagliv;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public String getLike_pid() {
            return like_pid;
        }

        /**
         * Returns the stored list reference itself, so adding or removing elements through the
         * result changes what later calls return; on a fresh DataBean it returns null, not an
         * empty list.
         */
        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public List<ProjListBean> getProjList() {
            return projList;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setIs_help(int is_help) {
            this.is_help = is_help;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setCount_order(int count_order) {
            this.count_order = count_order;
        }

        public void setFagliv(int fagliv) {
            this.fagliv = fagliv;
        }

        public void setIs_stu(int is_stu) {
            this.is_stu = is_stu;
        }

        public void setLike_pid(String like_pid) {
            this.like_pid = like_pid;
        }

        public void setP_list(List<PListBean> p_list) {
            this.p_list = p_list;
        }

        public void setAgree_id_app_list(List<AgreeIdAppListBean> agree_id_app_list) {
            this.agree_id_app_list = agree_id_app_list;
        }

        public void setProjList(List<ProjListBean> projList) {
            this.projList = projList;
        }

        /**
         * Mixes int and String fields for one record; every accessor is a direct read or write, so
         * an unset stu_id reads 0, which callers cannot tell apart from a stored 0.
         */
        public static class UserBean {

            private int stu_id;
            private String stu_name;
            private int stu_rat;
            private int stu_start;
            private int stu_at;
            private int stu_day_co;
            private int stu_col;
            private int stu_last_at;
            private String stu_phone;
            private String stu_email;
            private String stu_address;
            private int stu_coun;
            private String stu_file;
            /**
             * device_token is a separate String from DataBean.token; setting one never updates the
             * other.
             */
            private String device_token;

            public int getStu_id() {
                return stu_id;
            }

            public String getStu_name() {
                return stu_name;
            }

            public int getStu_rat() {
                return stu_rat;
            }

            public int getStu_start() {
                return stu_start;
            }

            public int getStu_at() {
                return stu_at;
            }

            public int getStu_day_co() {
                return stu_day_co;
            }

            public int getStu_col() {
                return stu_col;
            }

            public int getStu_last_at() {
                return stu_last_at;
            }

            public String getStu_phone() {
                return stu_phone;
            }

            public String getStu_email() {
                return stu_email;
            }

            public String getStu_address() {
                return stu_address;
            }

            public int getStu_coun() {
                return stu_coun;
            }

            public String getStu_file() {
                return stu_file;
            }

            public String getDevice_token() {
                return device_token;
            }

            public void setStu_id(int stu_id) {
                this.stu_id = stu_id;
            }

            public void setStu_name(String stu_name) {
                this.stu_name = stu_name;
            }

            public void setStu_rat(int stu_rat) {
                this.stu_rat = stu_rat;
            }

            public void setStu_start(int stu_start) {
                this.stu_start = stu_start;
            }

            public void setStu_at(int stu_at) {
                this.stu_at = stu_at;
            }

            public void setStu_day_co(int stu_day_co) {
                this.stu_day_co = stu_day_co;
            }

            public void setStu_col(int stu_col) {
                this.stu_col = stu_col;
            }

            public void setStu_last_at(int stu_last_at) {
                this.stu_last_at = stu_last_at;
            }

            public void setStu_phone(String stu_phone) {
                this.stu_phone = stu_phone;
            }

            public void setStu_email(String stu_email) {
                this.stu_email = stu_email;
            }

            public void setStu_address(String stu_address) {
                this.stu_address = stu_address;
            }

            public void setStu_coun(int stu_coun) {
                this.stu_coun = stu_coun;
            }

            public void setStu_file(String stu_file) {
                this.stu_file = stu_file;
            }

            public void setDevice_token(String device_token) {
                this.device_token = device_token;
            }
        }

        /**
         * Three independent values per list element; nothing here keeps id unique across the
         * elements of p_list.
         */
        public static class PListBean {

            private int id;
            private int num;
            private String name;

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class AgreeIdAppListBean {

            private int type;
            /**
             * agr_id and agr_cou are ints while bill_no is a String, so bill_no keeps leading
             * zeros or letters exactly as set.
             */
            private int agr_id;
            private int agr_cou;
            private String bill_no;

            public int getType() {
                return type;
            }

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public String getBill_no() {
                return bill_no;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setAgr_id(int agr_id) {
                this.agr_id = agr_id;
            }

            public void setAgr_cou(int agr_cou) {
                this.agr_cou = agr_cou;
            }

            public void setBill_no(String bill_no) {
                this.bill_no = bill_no;
            }
        }

        /**
         * Adds a further level of nesting: reaching a subject name takes getData, getProjList,
         * get(i), getSubject_list, get(j) and getS_name, with a null check before each list and
         * each element.
         */
        public static class ProjListBean {

            private int id;
            private String name;
            private int et_state;
            private int p_start;
            private int exam_at;
            private List<SubjectListBean> subject_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getEt_state() {
                return et_state;
            }

            public int getP_start() {
                return p_start;
            }

            public int getExam_at() {
                return exam_at;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setEt_state(int et_state) {
                this.et_state = et_state;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }

            public void setSubject_list(List<SubjectListBean> subject_list) {
                this.subject_list = subject_list;
            }

            /**
             * Static nested inside ProjListBean, so outside code names it
             * LoginBean.DataBean.ProjListBean.SubjectListBean; s_pid is stored as given, and
             * nothing here checks it against the id of the ProjListBean whose list holds it.
             */
            public static class SubjectListBean {

                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }

                public void setS_id(int s_id) {
                    this.s_id = s_id;
                }

                public void setS_name(String s_name) {
                    this.s_name = s_name;
                }

                public void setS_pid(int s_pid) {
                    this.s_pid = s_pid;
                }
            }
        }
    }

}
