// Stand-in for the app's backend (which can't be had): the account calls (codes, login, register, reset, identities, logout).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

public class AccountCalls implements StubServer.Calls {

    private Store store;

    @Override
    public void register(StubServer server) {
        store = server.store();
        server.on("idCodeTwo", this::idCode);
        server.on("vcodeLogin", this::vcodeLogin);
        server.on("loginTwo", this::login);
        server.on("registTwo", this::regist);
        server.on("resetPassword", this::resetPassword);
        server.on("roleList", this::roleList);
        server.onMember("logoutTwo", this::logout);
    }

    private JsonObject idCode(JsonObject req) {
        String phone = str(req, "memberNo");
        String busType = str(req, "busType");
        if (phone == null || phone.length() != 11 || !Store.md5("nzkj" + phone).equalsIgnoreCase(str(req, "vcode"))) {
            return fail(-1, "校验码错误");
        }
        boolean registered = store.member(phone) != null;
        if ("Regist".equals(busType)) {
            if (registered) return fail(40705, "该手机已注册会员");
        } else if ("LOGIN".equals(busType) || "MODIFYPASSWORD".equals(busType) || "ResetPassword".equals(busType)) {
            if (!registered) return fail(50741, "该手机还未注册");
        } else {
            return fail(-1, "未知业务类型");
        }
        store.issueCode(phone, busType);
        return reply(0);
    }

    private JsonObject vcodeLogin(JsonObject req) {
        String phone = str(req, "memberNo");
        String loginType = str(req, "loginType");
        Store.Member m = store.member(phone);
        if (m == null) return fail(40742, "该账号不存在");
        if (!"LOGIN".equals(loginType) && !"MODIFYPASSWORD".equals(loginType)) return fail(-1, "未知登录类型");
        int code = store.checkCode(phone, loginType, str(req, "idcode"));
        if (code != 0) return codeFailure(code);
        return "LOGIN".equals(loginType) ? logIn(m) : reply(0);
    }

    private JsonObject login(JsonObject req) {
        Store.Member m = store.member(str(req, "memberNo"));
        if (m == null) return fail(40742, "该账号不存在");
        if (!m.password.equalsIgnoreCase(str(req, "password"))) return fail(40741, "账号或密码有误");
        return logIn(m);
    }

    private JsonObject regist(JsonObject req) {
        String phone = str(req, "memberNo");
        if (store.member(phone) != null) return fail(40705, "该账号已注册");
        int code = store.checkCode(phone, "Regist", str(req, "idcode"));
        if (code != 0) return codeFailure(code);
        // the app sends MD5(""); the initial password is the last six digits of the number
        store.addMember(phone).memberType = str(req, "memberType");
        return reply(0);
    }

    private JsonObject resetPassword(JsonObject req) {
        String phone = str(req, "memberNo");
        Store.Member m = store.member(phone);
        if (m == null) return fail(50741, "该手机还未注册");
        int code = store.checkCode(phone, "ResetPassword", str(req, "idCode"));
        if (code != 0) return codeFailure(code);
        m.password = Store.firstPassword(phone);
        m.token = null;
        return reply(0);
    }

    /** Logs in as one of the identities offered with 40799. */
    private JsonObject roleList(JsonObject req) {
        for (Store.Member m : store.members.values()) {
            for (Store.Role role : m.roles) {
                if (role.id.equals(str(req, "id"))) {
                    m.role = role;
                    return loginInfo(m);
                }
            }
        }
        return fail(40742, "该账号不存在");
    }

    private JsonObject logout(JsonObject req, Store.Member m) {
        m.token = null;
        return reply(0);
    }

    /** 40799 with the identities when the member has several, else LoginInfo under the member's own identity. */
    private JsonObject logIn(Store.Member m) {
        if (!m.roles.isEmpty()) {
            JsonObject r = fail(40799, "请选择登录身份");
            r.add("roleInfoList", roles(m));
            return r;
        }
        m.role = null;
        return loginInfo(m);
    }

    private JsonObject loginInfo(Store.Member m) {
        JsonObject r = reply(0);
        r.addProperty("token", store.newToken(m));
        r.addProperty("memberno", m.phone);
        r.addProperty("memberName", m.name);
        r.addProperty("memberLevel", m.level);
        r.addProperty("memberType", m.memberType);
        r.addProperty("memberintegral", String.valueOf(m.integral));
        r.addProperty("consumeIntegral", String.valueOf(m.integral));
        r.addProperty("collectionnum", String.valueOf(m.collections.size()));
        r.addProperty("accbalance", String.valueOf(m.balance + m.reward));
        r.addProperty("photoPath", m.icon);
        r.addProperty("icon", m.icon);
        r.addProperty("izLeaguer", m.role != null && m.role.izLeaguer);
        r.addProperty("signIn", false);
        r.add("roleInfoList", new JsonArray());
        r.add("vehicleDtos", new JsonArray());
        return r;
    }

    /** The member's identities as roleInfoList (also MemberCalls' updateRoleList). */
    static JsonArray roles(Store.Member m) {
        JsonArray list = new JsonArray();
        for (Store.Role role : m.roles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", role.id);
            o.addProperty("teamName", role.teamName);
            o.addProperty("memberNo", role.memberNo);
            o.addProperty("izLeaguer", role.izLeaguer);
            list.add(o);
        }
        return list;
    }

    private static JsonObject codeFailure(int code) {
        return fail(code, code == 40904 ? "验证码过期,请重新获取" : "验证码校验失败");
    }
}
