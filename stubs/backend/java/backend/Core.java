/*
 * Signs in a matching user, returning its row without password.
 */
package backend;

import java.util.Map;

/** Stand-in for the sign-in service: a seeded user signs in with its password. */
class Core {

    static void register(Backend b) {
        b.on("/solvatra/user/login.htm", call -> {
            Map<String, Object> user = b.find("users", "username", call.param("username"));
            if (user == null || !call.param("password").equals(user.get("password")))
                return Backend.fail("400", "用户名或密码错误");
            call.signIn(String.valueOf(user.get("id")));
            Map<String, Object> data = new java.util.LinkedHashMap<>(user);
            data.remove("password");
            return Backend.ok("data", data);
        });
    }
}
