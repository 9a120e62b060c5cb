/* Stand-in for the mobile SDK's server: answers every request in process from the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen;

import android.os.Handler;
import android.os.Looper;

import com.xuetalk.mopen.checkinfo.model.CheckInfoBean;
import com.xuetalk.mopen.constant.Role;
import com.xuetalk.mopen.listener.OnDataResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data and state of the stand-in server: users, class courses, find items, activities, ads,
 * cities, and the signed-in user's orders, follows, favourites and identity check. The data file is
 * the system property {@code mopen.data}, else {@code stubs/data/mopen.json}; {@link MOpenManager#init}
 * reloads it, which also drops every change made since.
 * <p>
 * Managers call {@link #answer}: the request runs at once against this state, and its answer is
 * posted to the main looper (onDataResult then onSuccess, or onFailure alone).
 */
public final class MOpenStore {

    /** Rows per page of every paged list. */
    public static final int PAGE_SIZE = 5;

    private static MOpenStore sCurrent;

    private final JSONObject ads;
    private final JSONArray cities;
    private final List<JSONObject> users;
    private final List<JSONObject> courses;
    private final List<JSONObject> finds;
    private final List<JSONObject> activities;
    private final List<JSONObject> privateOrders;
    private final List<JSONObject> classOrders;
    /** Followed users' uids, latest first. */
    private final List<String> follows;
    /** Favourite course ids, latest first. */
    private final List<String> favourites;
    private final JSONObject checkInfo;
    private String checkState;
    /** The signed-in user, or null when signed out. */
    private final JSONObject login;
    /** The client's follow flags, as lists and toggles reported them. */
    private final Map<String, Boolean> attentionCache = new HashMap<String, Boolean>();
    private int serial;

    /** A request the server turns down; the message goes to onFailure. */
    public static class Failure extends Exception {
        public Failure(String msg) {
            super(msg);
        }
    }

    /** One request against the store, answering the JSON the result bean is read from. */
    public interface Request {
        JSONObject run() throws Failure, JSONException;
    }

    private MOpenStore(JSONObject root) throws JSONException {
        ads = root.optJSONObject("ads") != null ? root.getJSONObject("ads") : new JSONObject();
        for (String key : new String[]{"teachers", "coursepic"}) {
            if (!ads.has(key)) {
                ads.put(key, new JSONArray());
            }
        }
        cities = array(root, "cities");
        users = objects(root, "users");
        courses = objects(root, "courses");
        finds = objects(root, "finds");
        activities = objects(root, "activities");
        privateOrders = objects(root, "private_orders");
        classOrders = objects(root, "class_orders");
        checkInfo = root.optJSONObject("checkinfo") != null ? root.getJSONObject("checkinfo")
                : new JSONObject("{\"is_check\":-1,\"edit\":true,\"state\":\"未认证\",\"check_error\":\"\"}");
        checkState = checkInfo.optString("state", "未认证");
        String uid = System.getProperty("mopen.login", root.optString("login", ""));
        login = uid.length() == 0 ? null : user(uid);
        // The follows and favourites are the signed-in user's: none when signed out.
        follows = login == null ? new ArrayList<String>() : strings(root, "follows");
        favourites = login == null ? new ArrayList<String>() : strings(root, "favourites");
    }

    /** Reads the data file again; every change made since the last load is dropped. */
    static synchronized void load() {
        String file = System.getProperty("mopen.data", "stubs/data/mopen.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            sCurrent = new MOpenStore(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the stand-in data file " + file, e);
        }
    }

    /** The current store, loaded on first use if init has not run. */
    public static synchronized MOpenStore get() {
        if (sCurrent == null) {
            load();
        }
        return sCurrent;
    }

    /**
     * Runs the request now and posts its answer to the main looper: the JSON read into a
     * {@code type} bean goes to onDataResult, then msg to onSuccess; a failure goes to onFailure only.
     */
    public static <T> void answer(final OnDataResultListener<T> listener, final Class<T> type,
                                  final String msg, Request request) {
        Runnable delivery;
        try {
            final T data = JsonBeans.fromJson(request.run(), type);
            delivery = new Runnable() {
                @Override
                public void run() {
                    listener.onDataResult(data);
                    listener.onSuccess(msg);
                }
            };
        } catch (final Failure f) {
            delivery = new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(f.getMessage());
                }
            };
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    // ---------------------------------------------------------------- sign-in and users

    public boolean isLogin() {
        return login != null;
    }

    /** The signed-in user's uid, or null when signed out. */
    public String getLoginUid() {
        return login == null ? null : login.optString("uid");
    }

    /** The signed-in user as UserInfoBean JSON, or null when signed out. */
    public JSONObject loginUser() throws JSONException {
        return login == null ? null : userRow(login);
    }

    /** {"userinfo": user} for a uid (or teacherid). */
    public JSONObject userInfo(String uid) throws Failure, JSONException {
        return new JSONObject().put("userinfo", userRow(knownUser(uid)));
    }

    /** {"commentlist": [...]} : the reviews of a user. */
    public JSONObject comments(String uid) throws Failure, JSONException {
        JSONObject user = knownUser(uid);
        return new JSONObject().put("commentlist", user.optJSONArray("comments") != null
                ? user.getJSONArray("comments") : new JSONArray());
    }

    /**
     * Teachers and agents matching the filters, a page of them under listKey. type 2 teachers,
     * 3 agents, 0 both. Empty filters match everything; prices apply to reale_price.
     */
    public JSONObject searchUsers(String listKey, int type, String keyword, String sex, String gradeid,
                                  String serviceid, String prices, String credit, String category,
                                  int page, int pagesize) throws Failure, JSONException {
        if (type != 0 && !teacherOrAgent(type)) {
            throw new Failure("未知的用户类型：" + type);
        }
        String sexName = sexName(sex);
        double[] range = priceRange(prices);
        double minPoint = minPoint(credit);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject u : users) {
            int role = u.optInt("role");
            if ((type == 0 ? !teacherOrAgent(role) : role != type)
                    || !matches(keyword, u, "name", "service_name", "signature")
                    || sexName != null && !sexName.equals(u.optString("sex"))
                    || !inList(gradeid, u.optString("gradeid"))
                    || !inList(serviceid, u.optString("serviceid"))
                    || !isEmpty(category) && !category.equals(u.optString("user_category"))
                    || range != null && !inRange(range, u.optString("reale_price"))
                    || u.optDouble("point", 0) < minPoint) {
                continue;
            }
            rows.add(teacherRow(u));
        }
        return page(rows, listKey, page, pagesize);
    }

    // ---------------------------------------------------------------- follows

    /** Follows (attention true) or unfollows a teacher or agent; needs sign-in. */
    public JSONObject follow(String uid, boolean attention) throws Failure, JSONException {
        requireLogin();
        JSONObject user = knownUser(uid);
        int role = user.optInt("role");
        if (!teacherOrAgent(role)) {
            throw new Failure("只能关注老师或机构");
        }
        String id = user.getString("uid");
        if (attention != follows.contains(id)) {
            if (attention) {
                follows.add(0, id);
            } else {
                follows.remove(id);
            }
        }
        return new JSONObject();
    }

    /** {"alllist": [...], "page", "pagecount"}: the followed teachers and agents, latest first. */
    public JSONObject followList(int page) throws Failure, JSONException {
        requireLogin();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String uid : follows) {
            JSONObject user = user(uid);
            if (user != null) {
                rows.add(teacherRow(user));
            }
        }
        return page(rows, "alllist", page, PAGE_SIZE);
    }

    /** The client's follow flag for a uid (or teacherid): as last reported, else the server's. */
    public boolean isAttention(String uid) {
        JSONObject user = user(uid);
        String id = user == null ? uid : user.optString("uid");
        Boolean cached = attentionCache.get(id);
        return cached != null ? cached : follows.contains(id);
    }

    /** Records the client's follow flag for a uid (or teacherid). */
    public void setAttention(String uid, boolean attention) {
        JSONObject user = user(uid);
        attentionCache.put(user == null ? uid : user.optString("uid"), attention);
    }

    // ---------------------------------------------------------------- class courses

    /** Class courses matching the filters, {"schedule": [...], "page", "pagecount"}; prices apply to course_reale_price. */
    public JSONObject searchCourses(String keywords, String courseType, String prices, String uid,
                                    int page, int pagesize) throws Failure, JSONException {
        double[] range = priceRange(prices);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : courses) {
            if (!matches(keywords, c, "course_name", "nickname", "content", "course_address")
                    || !isEmpty(courseType) && !courseType.equals(c.optString("course_type"))
                    || !isEmpty(uid) && !uid.equals(c.optString("uid"))
                    || range != null && !inRange(range, c.optString("course_reale_price"))) {
                continue;
            }
            rows.add(courseRow(c));
        }
        return page(rows, "schedule", page, pagesize);
    }

    /** {"schedulecourseinfo": course}. */
    public JSONObject oneCourse(String courseid) throws Failure, JSONException {
        return new JSONObject().put("schedulecourseinfo", courseRow(knownCourse(courseid)));
    }

    /** Enrolment state of a course: status 10 "已经报过名" once enrolled, else 0 "可以报名"; needs sign-in. */
    public JSONObject courseState(String courseid) throws Failure, JSONException {
        requireLogin();
        knownCourse(courseid);
        return enrolled(courseid) ? new JSONObject().put("status", 10).put("msg", "已经报过名")
                : new JSONObject().put("status", 0).put("msg", "可以报名");
    }

    /** Enrols the signed-in user: adds a class order (operate_status 1) at the top of the list. */
    public JSONObject enrol(String courseid) throws Failure, JSONException {
        requireLogin();
        JSONObject course = knownCourse(courseid);
        if (enrolled(courseid)) {
            throw new Failure("已经报过名");
        }
        int real = course.optInt("real_counts") + 1;
        course.put("real_counts", String.valueOf(real));
        JSONObject order = new JSONObject()
                .put("id", "C" + nextSerial())
                .put("course_id", courseid)
                .put("course_sys_id", orderNumber())
                .put("operate_status", "1")
                .put("create_time", String.valueOf(now()))
                .put("service_name", course.optString("course_name"))
                .put("real_counts", String.valueOf(real))
                .put("limite_counts", course.optString("limite_counts"))
                .put("amount", course.optString("course_reale_price"))
                .put("start_time", course.optString("start_time"))
                .put("end_time", course.optString("end_time"))
                .put("deal_line", course.optString("deal_line"))
                .put("student_comment", "0");
        classOrders.add(0, order);
        return new JSONObject().put("orderinfo", order);
    }

    /** {"piclistshow": [...]}: a course's pictures (video true: its videos, none here). */
    public JSONObject pictures(String courseid, boolean video) throws Failure, JSONException {
        JSONObject course = knownCourse(courseid);
        JSONArray pics = video || course.optJSONArray("pictures") == null ? new JSONArray()
                : course.getJSONArray("pictures");
        return new JSONObject().put("piclistshow", pics);
    }

    // ---------------------------------------------------------------- favourites

    /** The course is one of the signed-in user's favourites now. */
    public boolean isFavourite(String courseid) {
        return favourites.contains(courseid);
    }

    /** Adds (collect true) or removes a favourite course; needs sign-in. */
    public JSONObject favourite(String courseid, boolean collect) throws Failure, JSONException {
        requireLogin();
        knownCourse(courseid);
        favourites.remove(courseid);
        if (collect) {
            favourites.add(0, courseid);
        }
        return new JSONObject();
    }

    /** {"alllist": [...]}: a page of favourite courses, each with its publisher in from_uid/from_name and an empty uid. */
    public JSONObject favouriteList(int page) throws Failure, JSONException {
        requireLogin();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String id : favourites) {
            JSONObject course = course(id);
            if (course != null) {
                JSONObject row = courseRow(course);
                row.put("from_uid", row.remove("uid")).put("uid", "");
                row.put("from_name", row.remove("nickname"));
                rows.add(row);
            }
        }
        return page(rows, "alllist", page, PAGE_SIZE);
    }

    // ---------------------------------------------------------------- identity check

    /** The signed-in user's check info. */
    public JSONObject checkInfo() throws Failure, JSONException {
        requireLogin();
        return new JSONObject(checkInfo.toString());
    }

    /** Stores submitted check info as in verification (is_check 0, "认证中", no more editing). */
    public JSONObject submitCheckInfo(CheckInfoBean info) throws Failure, JSONException {
        requireLogin();
        if (isEmpty(info.getReal_name())) {
            throw new Failure("真实姓名不能为空");
        }
        checkInfo.put("real_name", info.getReal_name())
                .put("idnumber", nullToEmpty(info.getIdnumber()))
                .put("parent_name", nullToEmpty(info.getParent_name()))
                .put("parent_idnumber", nullToEmpty(info.getParent_idnumber()))
                .put("is_check", 0)
                .put("edit", false)
                .put("state", "认证中")
                .put("check_error", "");
        checkState = "认证中";
        return new JSONObject();
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String state) {
        checkState = state;
    }

    // ---------------------------------------------------------------- orders

    /** {"orderlist": [...], "page", "pagecount"}: the signed-in user's one-to-one orders, latest first. */
    public JSONObject privateOrders(int page) throws Failure, JSONException {
        requireLogin();
        return page(copies(privateOrders), "orderlist", page, PAGE_SIZE);
    }

    /** {"orderlist": [...], "page", "pagecount"}: the signed-in user's class orders, latest first. */
    public JSONObject classOrders(int page) throws Failure, JSONException {
        requireLogin();
        return page(copies(classOrders), "orderlist", page, PAGE_SIZE);
    }

    /**
     * Cancels a booked one-to-one order (status 1 becomes 3), or confirms it (1 becomes 2, in
     * progress becomes 6 finished). Answers {"orderinfo": order}.
     */
    public JSONObject operateOrder(String id, int orderType, boolean cancel) throws Failure, JSONException {
        requireLogin();
        JSONObject order = null;
        for (JSONObject o : privateOrders) {
            if (o.optString("id").equals(id)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Failure("订单不存在：" + id);
        }
        if (!String.valueOf(orderType).equals(order.optString("order_type"))) {
            throw new Failure("订单类型不符");
        }
        String status = order.optString("operate_status");
        if (cancel) {
            if (!"1".equals(status)) {
                throw new Failure("该订单已不能取消");
            }
            order.put("operate_status", "3");
        } else {
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Failure("该订单不能确认");
            }
            order.put("operate_status", "1".equals(status) ? "2" : "6");
        }
        return new JSONObject().put("orderinfo", new JSONObject(order.toString()));
    }

    /** Buys number hours of a teacher's one-to-one course: a regular order (type 2, status 1) at the top. */
    public JSONObject buyPrivateCourse(String courseId, int number) throws Failure, JSONException {
        requireLogin();
        if (number < 1) {
            throw new Failure("课时数必须大于0");
        }
        JSONObject teacher = null;
        for (JSONObject u : users) {
            if (!isEmpty(courseId) && courseId.equals(u.optString("course_id"))) {
                teacher = u;
            }
        }
        if (teacher == null) {
            throw new Failure("课程不存在：" + courseId);
        }
        int price = teacher.optInt("reale_price");
        JSONObject order = new JSONObject()
                .put("id", "P" + nextSerial())
                .put("course_id", courseId)
                .put("course_sys_id", orderNumber())
                .put("order_type", "2")
                .put("operate_status", "1")
                .put("create_time", String.valueOf(now()))
                .put("lession_fromtime", String.valueOf(now() + 24 * 3600))
                .put("pic", teacher.optString("path"))
                .put("service_name", teacher.optString("service_name"))
                .put("teacher_name", teacher.optString("name"))
                .put("teacher_sex", teacher.optString("sex"))
                .put("number", String.valueOf(number))
                .put("reale_price", String.valueOf(price))
                .put("amount", String.valueOf(price * number))
                .put("teacher_dolession", teacher.optString("dolession"))
                .put("area", teacher.optString("area"))
                .put("teacher_comment", "0")
                .put("student_comment", "0")
                .put("from_uid", teacher.optString("uid"));
        privateOrders.add(0, order);
        return new JSONObject().put("orderinfo", new JSONObject(order.toString()));
    }

    // ---------------------------------------------------------------- find, activities, ads, cities

    /**
     * {"faxian": [...]}: every find item with the count of what it holds: AGENT the users of role 3,
     * TEACHER those of role 2, CLASSCOURSE the class courses, EVENT the activities, HELPER none.
     */
    public JSONObject finds() throws JSONException {
        List<JSONObject> rows = copies(finds);
        for (JSONObject find : rows) {
            String resource = find.optString("resource");
            find.put("count", "AGENT".equals(resource) ? usersOfRole(Role.AGENT.getValue())
                    : "TEACHER".equals(resource) ? usersOfRole(Role.TEACHER.getValue())
                    : "CLASSCOURSE".equals(resource) ? courses.size() : "EVENT".equals(resource) ? activities.size() : 0);
        }
        return new JSONObject().put("faxian", new JSONArray(rows));
    }

    /** {"eventlist": [...], "page", "pagecount"}: activities whose name, address or content holds the keywords. */
    public JSONObject activities(String keywords, int page, int pagesize) throws Failure, JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject a : activities) {
            if (matches(keywords, a, "name", "address", "content")) {
                rows.add(a);
            }
        }
        return page(copies(rows), "eventlist", page, pagesize);
    }

    /** {"start": ad or absent, "teachers": [...], "coursepic": [...]}. */
    public JSONObject ads() throws JSONException {
        return new JSONObject(ads.toString());
    }

    public JSONArray cities() throws JSONException {
        return new JSONArray(cities.toString());
    }

    // ---------------------------------------------------------------- helpers

    private void requireLogin() throws Failure {
        if (login == null) {
            throw new Failure("请先登录");
        }
    }

    private static boolean teacherOrAgent(int role) {
        return role == Role.TEACHER.getValue() || role == Role.AGENT.getValue();
    }

    private int usersOfRole(int role) {
        int count = 0;
        for (JSONObject u : users) {
            if (u.optInt("role") == role) {
                count++;
            }
        }
        return count;
    }

    /** A user by uid, or by teacherid; null when none. */
    private JSONObject user(String id) {
        if (isEmpty(id)) {
            return null;
        }
        for (JSONObject u : users) {
            if (id.equals(u.optString("uid")) || id.equals(u.optString("teacherid"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject knownUser(String id) throws Failure {
        JSONObject user = user(id);
        if (user == null) {
            throw new Failure("用户不存在：" + id);
        }
        return user;
    }

    private JSONObject course(String courseid) {
        for (JSONObject c : courses) {
            if (c.optString("courseid").equals(courseid)) {
                return c;
            }
        }
        return null;
    }

    private JSONObject knownCourse(String courseid) throws Failure {
        JSONObject course = course(courseid);
        if (course == null) {
            throw new Failure("课程不存在：" + courseid);
        }
        return course;
    }

    private boolean enrolled(String courseid) {
        for (JSONObject o : classOrders) {
            if (courseid.equals(o.optString("course_id"))) {
                return true;
            }
        }
        return false;
    }

    /** A user as TeacherBean JSON: with the server's follow flag and the teacher flag. */
    private JSONObject teacherRow(JSONObject user) throws JSONException {
        JSONObject row = new JSONObject(user.toString());
        row.put("is_attention", follows.contains(user.optString("uid")));
        row.put("teacher", user.optInt("role") == Role.TEACHER.getValue());
        return row;
    }

    /** A user as UserInfoBean JSON; the signed-in user carries the current check text. */
    private JSONObject userRow(JSONObject user) throws JSONException {
        JSONObject row = new JSONObject(user.toString());
        if (user == login) {
            row.put("check_state", checkState);
        }
        return row;
    }

    /** A copy of a course as ClassCourseInfoBean JSON. */
    private JSONObject courseRow(JSONObject course) throws JSONException {
        return new JSONObject(course.toString());
    }

    /** Page page (from 1) of rows under key, with page and pagecount. */
    private static JSONObject page(List<JSONObject> rows, String key, int page, int pagesize)
            throws Failure, JSONException {
        if (page < 1 || pagesize < 1) {
            throw new Failure("页码错误：" + page);
        }
        int from = Math.min(rows.size(), (page - 1) * pagesize);
        int to = Math.min(rows.size(), from + pagesize);
        return new JSONObject()
                .put(key, new JSONArray(rows.subList(from, to)))
                .put("page", page)
                .put("pagecount", (rows.size() + pagesize - 1) / pagesize);
    }

    /** "0" or empty: any sex; "1" 女; "2" 男. */
    private static String sexName(String sex) throws Failure {
        if (isEmpty(sex) || "0".equals(sex)) {
            return null;
        } else if ("1".equals(sex)) {
            return "女";
        } else if ("2".equals(sex)) {
            return "男";
        }
        throw new Failure("性别参数错误：" + sex);
    }

    /** "min-max" with either end optional, e.g. "50-100", "200-"; empty: no range. */
    private static double[] priceRange(String prices) throws Failure {
        if (isEmpty(prices)) {
            return null;
        }
        String[] ends = prices.split("-", -1);
        try {
            if (ends.length == 2) {
                return new double[]{
                        ends[0].trim().isEmpty() ? 0 : Double.parseDouble(ends[0].trim()),
                        ends[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(ends[1].trim())};
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Failure("价格格式错误：" + prices);
    }

    private static boolean inRange(double[] range, String price) {
        try {
            double p = Double.parseDouble(price);
            return p >= range[0] && p <= range[1];
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The minimum point of a credit filter, e.g. "4" or "4.5"; empty: 0. */
    private static double minPoint(String credit) throws Failure {
        if (isEmpty(credit)) {
            return 0;
        }
        try {
            return Double.parseDouble(credit.trim());
        } catch (NumberFormatException e) {
            throw new Failure("信用参数错误：" + credit);
        }
    }

    /** Empty id matches anything; else the comma list must hold it. */
    private static boolean inList(String id, String list) {
        return isEmpty(id) || Arrays.asList(list.split(",")).contains(id.trim());
    }

    /** Empty keyword matches anything; else one of the keys' values must contain it. */
    private static boolean matches(String keyword, JSONObject o, String... keys) {
        if (isEmpty(keyword)) {
            return true;
        }
        for (String key : keys) {
            if (o.optString(key).contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static List<JSONObject> copies(List<JSONObject> rows) throws JSONException {
        List<JSONObject> copies = new ArrayList<JSONObject>();
        for (JSONObject o : rows) {
            copies.add(new JSONObject(o.toString()));
        }
        return copies;
    }

    private int nextSerial() {
        return 90000 + ++serial;
    }

    private String orderNumber() {
        return "DD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + (100 + serial);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONArray array(JSONObject root, String key) {
        return root.optJSONArray(key) != null ? root.optJSONArray(key) : new JSONArray();
    }

    private static List<JSONObject> objects(JSONObject root, String key) throws JSONException {
        JSONArray array = array(root, key);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<String> strings(JSONObject root, String key) throws JSONException {
        JSONArray array = array(root, key);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
