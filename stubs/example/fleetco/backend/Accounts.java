/*
 * Part of the backend stand-in (see BackendServer): settings, country codes and the accounts.
 * Passengers (user_type "C") register or sign in with a social account; drivers (user_type "D")
 * come from data/drivers.json. Passwords are kept as BCrypt hashes; the app sends them plain.
 * Each login gives a new api_token and keeps the install's fcm_id and device_token on the
 * account, so the other modules can push to it. Support messages and the password-reset mails
 * that would go out are kept here.
 */
package example.fleetco.backend;

import example.fleetco.backend.BackendServer.Answer;
import example.fleetco.backend.BackendServer.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class Accounts {
    private static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";

    private final BackendServer server;
    private final Store store;
    /** Messages sent through "Message us": user_id, message, timestamp. */
    final List<JSONObject> messages = new ArrayList<>();
    /** Password-reset mails that would be sent: to, token, timestamp. */
    final List<JSONObject> mails = new ArrayList<>();

    Accounts(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        on("api/get-settings", r -> BackendServer.ok("Settings", store.settings));
        on("api/codes", r -> Answer.json(store.codes));
        on("api/user-registration", this::registration);
        on("api/user-login", this::login);
        on("api/user-login-sm", this::socialLogin);
        on("api/forgot-password", this::forgotPassword);
        on("api/change-password", this::changePassword);
        on("api/message-us", this::messageUs);
        on("api/edit-user-profile", this::editProfile);
        on("api/user-logout", this::logout);
        on("api/change-availability", this::changeAvailability);
        on("faqs", r -> faqs());
    }

    /** Every endpoint runs under the store's lock, as Store's own look-ups do. */
    private void on(String path, BackendServer.Endpoint endpoint) {
        server.fleet.put(path, r -> {
            synchronized (store) {
                return endpoint.handle(r);
            }
        });
    }

    private Answer registration(Request r) throws JSONException {
        String email = r.get("emailid").trim();
        if (email.isEmpty() || r.get("password").isEmpty() || r.get("user_name").isEmpty()) {
            return BackendServer.refused("Please fill in all the fields.");
        }
        if (store.byEmail(email) != null) {
            return BackendServer.refused("This email address is already registered.");
        }
        JSONObject user = newPassenger(r, email);
        user.put("password", BCrypt.hashpw(r.get("password"), BCrypt.gensalt()));
        signIn(user, r);
        return BackendServer.ok("Registered successfully", new JSONObject().put("userinfo", user));
    }

    private Answer login(Request r) throws JSONException {
        JSONObject user = store.byEmail(r.get("username").trim());
        if (user == null) {
            return BackendServer.refused("No account found for this email address.");
        }
        String hash = user.optString("password");
        if (hash.isEmpty()) {
            return BackendServer.refused("This account signs in with Google or Facebook.");
        }
        if (!BCrypt.checkpw(r.get("password"), hash)) {
            return BackendServer.refused("Incorrect password.");
        }
        if (!user.optString("status").equals("1")) {
            return BackendServer.refused("Your account is not active. Please contact support.");
        }
        signIn(user, r);
        return BackendServer.ok("Logged in successfully", new JSONObject().put("userinfo", user));
    }

    /** Signs in the passenger holding this social account or email, or creates one. */
    private Answer socialLogin(Request r) throws JSONException {
        String uid = r.get("socialmedia_uid");
        String email = r.get("emailid").trim();
        if (uid.isEmpty() || email.isEmpty()) {
            return BackendServer.refused("Please fill in all the fields.");
        }
        JSONObject user = null;
        for (JSONObject u : store.users.values()) {
            if (uid.equals(u.optString("socialmedia_uid"))) {
                user = u;
            }
        }
        if (user == null) {
            user = store.byEmail(email);
        }
        String message = "Logged in successfully";
        if (user == null) {
            user = newPassenger(r, email).put("password", "");
            message = "Registered successfully";
        } else if (!user.optString("user_type").equals("C")) {
            return BackendServer.refused("This email address belongs to a driver account.");
        }
        user.put("socialmedia_uid", uid).put("is_smconnected", "1");
        if (r.files.containsKey("profile_pic")) {
            user.put("profile_pic", upload(user, r));
        } else if (!r.get("profile_pic").isEmpty()) {
            // The sign-in's own picture address, as the app sends it.
            user.put("profile_pic", r.get("profile_pic"));
        }
        signIn(user, r);
        return BackendServer.ok(message, new JSONObject().put("userinfo", user));
    }

    private Answer forgotPassword(Request r) throws JSONException {
        String email = r.get("email").trim();
        JSONObject user = store.byEmail(email);
        if (user == null) {
            return BackendServer.refused("No account found for this email address.");
        }
        mails.add(new JSONObject().put("to", user.getString("emailid"))
                .put("token", UUID.randomUUID().toString().replace("-", "")).put("timestamp", now()));
        return BackendServer.ok("A link to reset your password has been sent to " + user.getString("emailid"), null);
    }

    private Answer changePassword(Request r) throws JSONException {
        JSONObject user = session(r);
        if (user == null) {
            return BackendServer.refused(SESSION_EXPIRED);
        }
        if (r.get("new_password").isEmpty()) {
            return BackendServer.refused("Please enter a new password.");
        }
        user.put("password", BCrypt.hashpw(r.get("new_password"), BCrypt.gensalt()));
        return BackendServer.ok("Your password has been changed", null);
    }

    private Answer messageUs(Request r) throws JSONException {
        JSONObject user = session(r);
        if (user == null) {
            return BackendServer.refused(SESSION_EXPIRED);
        }
        if (r.get("message").trim().isEmpty()) {
            return BackendServer.refused("Please write your message.");
        }
        messages.add(new JSONObject().put("user_id", user.getString("user_id"))
                .put("message", r.get("message").trim()).put("timestamp", now()));
        return BackendServer.ok("Thank you! We have received your message and will get back to you soon.", null);
    }

    /** Passengers send user_name and gender too; drivers only contact details and picture. */
    private Answer editProfile(Request r) throws JSONException {
        JSONObject user = session(r);
        if (user == null) {
            return BackendServer.refused(SESSION_EXPIRED);
        }
        String email = r.get("emailid").trim();
        JSONObject owner = store.byEmail(email);
        if (email.isEmpty() || r.get("mobno").isEmpty() || r.get("phone_code").isEmpty()) {
            return BackendServer.refused("Please fill in all the fields.");
        }
        if (owner != null && owner != user) {
            return BackendServer.refused("This email address is already registered.");
        }
        user.put("emailid", email).put("mobno", r.get("mobno")).put("phone_code", r.get("phone_code"));
        for (String key : new String[]{"user_name", "gender", "fcm_id"}) {
            if (!r.get(key).isEmpty()) {
                user.put(key, r.get(key));
            }
        }
        if (r.files.containsKey("profile_pic")) {
            user.put("profile_pic", upload(user, r));
        } else if (r.get("is_profilepic_selected").equals("0") && store.uploads.containsKey(r.get("profile_pic"))) {
            user.put("profile_pic", r.get("profile_pic"));
        }
        return BackendServer.ok("Profile updated successfully", new JSONObject().put("userinfo", user));
    }

    /** Ends the session: the token stops working and the install gets no more pushes. */
    private Answer logout(Request r) throws JSONException {
        JSONObject user = session(r);
        if (user == null) {
            return BackendServer.refused(SESSION_EXPIRED);
        }
        user.put("api_token", "").put("fcm_id", "");
        if (user.optString("user_type").equals("D")) {
            user.put("availability", "0");
        }
        return BackendServer.ok("Logged out successfully", null);
    }

    /** The driver screens take the new state from the message text, so it must stay as it is. */
    private Answer changeAvailability(Request r) throws JSONException {
        JSONObject user = session(r);
        if (user == null) {
            return BackendServer.refused(SESSION_EXPIRED);
        }
        String availability = r.get("availability");
        if (!user.optString("user_type").equals("D") || !(availability.equals("0") || availability.equals("1"))) {
            return BackendServer.refused("Invalid data");
        }
        user.put("availability", availability);
        if (!r.get("fcm_id").isEmpty()) {
            user.put("fcm_id", r.get("fcm_id"));
        }
        return BackendServer.ok(availability.equals("1") ? "You are now Online" : "You are now Offline",
                new JSONObject().put("availability", availability));
    }

    private Answer faqs() throws JSONException {
        JSONObject s = store.settings;
        String unit = s.getString("distance_format"), cur = s.getString("currency_symbol");
        String[][] faq = {
                {"How is my fare calculated?", "A ride starts at " + cur + s.getString("base_fare") + ", which covers the first "
                        + s.getString("base_km") + " " + unit + ". Every further " + unit + " costs " + cur + s.getString("std_fare")
                        + ". At night the base fare is " + cur + s.getString("night_base_fare") + " and each " + unit + " "
                        + cur + s.getString("night_std_fare") + "; at weekends " + cur + s.getString("weekend_base_fare")
                        + " and " + cur + s.getString("weekend_std_fare") + "."},
                {"How long can a trip be?", "Trips of up to " + s.getString("max_trip_time") + " minutes can be booked."},
                {"How many people can ride with me?", "Up to " + s.getString("max_capacity_vehicle")
                        + " passengers, depending on the vehicle type you choose."},
                {"How do I pay?", "Pay your driver in cash at the end of the ride. The driver confirms the payment in the app."},
                {"Can I book a ride for later?", "Yes. Choose Book Later and pick the date and time of your journey."},
                {"I forgot my password.", "Tap Forgot Password on the login screen and we will mail you a link to reset it."}};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>FAQs</title></head><body><h1>FAQs</h1>");
        for (String[] qa : faq) {
            html.append("<h3>").append(qa[0]).append("</h3><p>").append(qa[1]).append("</p>");
        }
        html.append("</body></html>");
        return Answer.of(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject newPassenger(Request r, String email) throws JSONException {
        JSONObject user = new JSONObject().put("user_id", store.nextId()).put("user_type", "C")
                .put("user_name", r.get("user_name")).put("emailid", email).put("mobno", r.get("mobno"))
                .put("phone_code", r.get("phone_code")).put("gender", r.get("gender"))
                .put("socialmedia_uid", "").put("is_smconnected", "0").put("profile_pic", "")
                .put("status", "1").put("timestamp", now());
        store.users.put(user.getString("user_id"), user);
        return user;
    }

    /** A new api_token per login; the install's tokens are kept for pushes. */
    private static void signIn(JSONObject user, Request r) throws JSONException {
        user.put("api_token", UUID.randomUUID().toString().replace("-", ""))
                .put("fcm_id", r.get("fcm_id")).put("device_token", r.get("device_token"));
    }

    /** The account whose api_token and user_id the request carries, or null. */
    private JSONObject session(Request r) {
        JSONObject user = store.byToken(r.get("api_token"));
        return user != null && user.optString("user_id").equals(r.get("user_id")) ? user : null;
    }

    /** Keeps the uploaded picture under a new name, served below URLConfig.pre_url. */
    private String upload(JSONObject user, Request r) throws JSONException {
        String original = r.fileNames.get("profile_pic");
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String name = "profile_" + user.getString("user_id") + "_" + store.nextId() + (dot < 0 ? ".jpg" : original.substring(dot));
        store.uploads.put(name, r.files.get("profile_pic"));
        return name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
