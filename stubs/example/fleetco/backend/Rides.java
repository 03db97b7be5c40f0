/*
 * Part of the backend stand-in (see BackendServer): the rides. A passenger books now or later and
 * every online driver gets the request by push; a driver accepts it (the others, or each one,
 * may reject it: it stays open for the rest), starts it, drives it while the passenger may change
 * the destination, reaches the destination, which prices the ride from the settings, and
 * confirms the cash payment; the passenger reviews the driver. A driver may cancel an accepted
 * ride. Rides are JSON records in Store.rides holding the keys the screens read; the pushes carry
 * the keys MyFirebaseMessagingService reads, each to the other party's fcm_id.
 */
package example.fleetco.backend;

import example.fleetco.backend.BackendServer.Answer;
import example.fleetco.backend.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

class Rides {
    private static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";
    /** ApiCallService knows this refusal by its text. */
    private static final String BUSY = "You can not Accept Ride Requests,You are already occupied with another booking";
    private static final String NO_DRIVER = "No driver available";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);
    /** The journey date and time as the app sends and shows them: dd-MM-yyyy and hh:mm AM/PM. */
    private static final DateTimeFormatter JOURNEY_DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter JOURNEY_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** Night fares apply from 22:00 to 6:00, as MainActivity prices the trip. */
    private static final int NIGHT_START = 22, NIGHT_END = 6;
    /** The keys every ride record holds ("" until known) and every answer about a ride carries. */
    private static final String[] INFO = {"booking_id", "user_id", "driver_id", "booking_type", "accept_status",
            "source_address", "source_lat", "source_long", "dest_address", "dest_lat", "dest_long", "vehicle_typeid",
            "no_of_persons", "book_timestamp", "book_date", "book_time", "journey_date", "journey_time",
            "approx_timetoreach", "start_address", "start_lat", "start_long", "ridestart_timestamp", "source_timestamp",
            "end_address", "dest_timestamp", "driving_time", "total_kms", "amount", "base_fare", "ride_amount",
            "extra_charges", "payment_mode", "payment_status", "is_confirmed", "reason"};

    private final BackendServer server;
    private final Store store;

    Rides(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        on("api/book-now", r -> book(r, false));
        on("api/book-later", r -> book(r, true));
        on("api/active-drivers", this::activeDrivers);
        on("api/ride-requests", this::rideRequests);
        on("api/single-ride-request", this::singleRequest);
        on("api/accept-ride-request", this::accept);
        on("api/reject-ride-request", this::reject);
        on("api/cancel-ride-request", this::cancel);
        on("api/start-ride", this::start);
        on("api/update-destination", this::updateDestination);
        on("api/destination-reached", this::destinationReached);
        on("api/confirm-payment", this::confirmPayment);
        on("api/review", this::review);
        on("api/get-reviews", this::reviews);
        on("api/ride-history", this::history);
        on("api/user-single-ride", this::singleHistory);
        on("api/driver-rides", this::driverRides);
        on("api/single-ride-info", this::singleRideInfo);
    }

    /** Every endpoint runs under the store's lock, as Store's own look-ups do. */
    private void on(String path, BackendServer.Endpoint endpoint) {
        server.fleet.put(path, r -> {
            synchronized (store) {
                return endpoint.handle(r);
            }
        });
    }

    /* ---- passenger ---- */

    private Answer book(Request r, boolean later) throws JSONException {
        JSONObject user = session(r, "C", "user_id");
        if (user == null) {
            return no(SESSION_EXPIRED);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0), journey = now;
        if (later) {
            try {
                journey = LocalDateTime.of(LocalDate.parse(r.get("journey_date"), JOURNEY_DAY),
                        LocalTime.parse(r.get("journey_time").toUpperCase(Locale.US), JOURNEY_TIME));
            } catch (DateTimeParseException e) {
                return no("Please choose the date and time of your journey");
            }
            if (!journey.isAfter(now)) {
                return no("Please choose a journey time in the future");
            }
        }
        if (r.get("source_address").isEmpty() || r.get("dest_address").isEmpty() || Double.isNaN(number(r.get("source_lat")))
                || Double.isNaN(number(r.get("source_long"))) || Double.isNaN(number(r.get("dest_lat"))) || Double.isNaN(number(r.get("dest_long")))) {
            return no("Invalid data");
        }
        String uid = user.getString("user_id");
        for (JSONObject old : store.rides.values()) {
            if (uid.equals(old.getString("user_id")) && !isLater(old)) {
                String state = old.getString("state");
                if (state.equals("requested")) {
                    // A request nobody answered before the waiting screen gave up gives way to the new one.
                    old.put("state", "cancelled").put("reason", "Booked again");
                } else if (!later && (state.equals("accepted") || state.equals("started") || state.equals("destination_changed"))) {
                    return no("You already have a ride in progress");
                }
            }
        }
        JSONObject ride = new JSONObject();
        for (String key : INFO) {
            ride.put(key, "");
        }
        for (String key : new String[]{"source_address", "source_lat", "source_long", "dest_address", "dest_lat", "dest_long",
                "vehicle_typeid", "no_of_persons"}) {
            ride.put(key, r.get(key));
        }
        ride.put("booking_id", store.nextId()).put("user_id", uid).put("booking_type", later ? "1" : "0")
                .put("accept_status", "0").put("state", "requested").put("rejected_by", new JSONArray())
                .put("book_timestamp", STAMP.format(now)).put("book_date", DAY.format(now)).put("book_time", TIME.format(now))
                .put("journey_date", JOURNEY_DAY.format(journey)).put("journey_time", JOURNEY_TIME.format(journey))
                .put("base_fare", "0").put("ride_amount", "0").put("extra_charges", "0");
        store.rides.put(ride.getString("booking_id"), ride);
        List<JSONObject> drivers = online();
        String route = ride.getString("source_address") + " to " + ride.getString("dest_address");
        for (JSONObject driver : drivers) {
            push(driver, later ? "book_later_notification" : "book_now_notification",
                    later ? "New ride booking" : "New ride request",
                    later ? route + " on " + ride.getString("journey_date") + " at " + ride.getString("journey_time") : route,
                    new JSONObject().put("riderequest_info", request(ride)));
        }
        if (drivers.isEmpty() && !later) {
            // Told after the booking's own answer, as a push service delivers it: by then the waiting screen shows.
            CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> {
                synchronized (store) {
                    try {
                        if (ride.getString("state").equals("requested")) {
                            unavailable(ride);
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        JSONObject data = new JSONObject().put("booking_id", ride.getString("booking_id")).put("riderequest_info", request(ride));
        return BackendServer.ok(later ? "Your ride is booked for " + ride.getString("journey_date") + " at "
                + ride.getString("journey_time") + ". We will let you know when a driver accepts it." : "Ride requested", data);
    }

    /** The online drivers; the app looks up their positions itself. */
    private Answer activeDrivers(Request r) throws JSONException {
        if (session(r, "C", "user_id") == null) {
            return no(SESSION_EXPIRED);
        }
        JSONArray drivers = new JSONArray();
        for (JSONObject driver : online()) {
            drivers.put(pick(driver, "user_id", "user_name", "vehicle_name", "vehicle_typeid"));
        }
        return BackendServer.ok("Active drivers", new JSONObject().put("drivers", drivers));
    }

    private Answer updateDestination(Request r) throws JSONException {
        JSONObject user = session(r, "C", "user_id");
        if (user == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, user, "user_id");
        if (ride == null) {
            return no("No such ride");
        }
        if (!started(ride)) {
            return no("The destination can be changed only during the ride");
        }
        if (r.get("dest_address").isEmpty() || Double.isNaN(number(r.get("dest_lat"))) || Double.isNaN(number(r.get("dest_long")))) {
            return no("Invalid data");
        }
        JSONObject info = info(ride).put("user_name", user.optString("user_name")).put("user_profile", user.optString("profile_pic"))
                .put("new_dest_address", r.get("dest_address")).put("new_dest_lat", r.get("dest_lat")).put("new_dest_long", r.get("dest_long"));
        ride.put("dest_address", r.get("dest_address")).put("dest_lat", r.get("dest_lat")).put("dest_long", r.get("dest_long"))
                .put("state", "destination_changed");
        push(store.users.get(ride.getString("driver_id")), "update_destination_notification", "Destination changed",
                user.optString("user_name") + " changed the destination to " + r.get("dest_address"), new JSONObject().put("rideinfo", info));
        return BackendServer.ok("Destination updated", new JSONObject().put("rideinfo", info(ride)));
    }

    private Answer review(Request r) throws JSONException {
        JSONObject user = session(r, "C", "user_id");
        if (user == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, user, "user_id");
        if (ride == null) {
            return no("No such ride");
        }
        double ratings = number(r.get("ratings"));
        if (!ride.getString("state").equals("reached")) {
            return no("You can review a ride once it is completed");
        } else if (ride.has("review")) {
            return no("You have already reviewed this ride");
        } else if (!(ratings > 0 && ratings <= 5)) {
            return no("Please rate your ride");
        }
        JSONObject review = new JSONObject().put("user_id", user.getString("user_id")).put("booking_id", ride.getString("booking_id"))
                .put("ratings", r.get("ratings")).put("review_text", r.get("review_text").trim()).put("date", DAY.format(LocalDateTime.now()));
        ride.put("review", review);
        // Driver_Ride_Completed reads these times as whole timestamps.
        JSONObject info = info(ride).put("book_time", ride.getString("book_timestamp"))
                .put("source_time", ride.getString("source_timestamp")).put("dest_time", ride.getString("dest_timestamp"));
        push(store.users.get(ride.getString("driver_id")), "share_review_notification", "New review",
                user.optString("user_name") + " rated your ride " + r.get("ratings") + " stars",
                new JSONObject().put("user_details", person(user)).put("ride_review", review).put("rideinfo", info));
        return BackendServer.ok("Thank you for your review", new JSONObject().put("rideinfo", review));
    }

    /** A driver's reviews, for any signed-in user. */
    private Answer reviews(Request r) throws JSONException {
        if (store.byToken(r.get("api_token")) == null) {
            return no(SESSION_EXPIRED);
        }
        JSONArray list = new JSONArray();
        for (JSONObject ride : store.rides.values()) {
            JSONObject review = ride.optJSONObject("review");
            if (review != null && ride.getString("driver_id").equals(r.get("driver_id"))) {
                JSONObject user = store.users.get(ride.getString("user_id"));
                list.put(pick(review, "user_id", "booking_id", "ratings", "review_text", "date")
                        .put("user_name", user == null ? "" : user.optString("user_name"))
                        .put("profile_pic", user == null ? "" : user.optString("profile_pic")));
            }
        }
        return BackendServer.ok("Driver reviews", new JSONObject().put("driver_reviews", list));
    }

    private Answer history(Request r) throws JSONException {
        JSONObject user = session(r, "C", "customer_id");
        if (user == null) {
            return no(SESSION_EXPIRED);
        }
        JSONArray rides = new JSONArray();
        for (JSONObject ride : store.rides.values()) {
            if (ride.getString("user_id").equals(user.getString("user_id"))) {
                rides.put(info(ride));
            }
        }
        return BackendServer.ok("Ride history", new JSONObject().put("rides", rides));
    }

    private Answer singleHistory(Request r) throws JSONException {
        JSONObject user = session(r, "C", "user_id");
        if (user == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, user, "user_id");
        if (ride == null || !ride.getString("state").equals("reached")) {
            return no("No Details Available !");
        }
        // Single_Ride_History shows these times after the booking date, so they go as times of day,
        // and it adds extra_charges to amount, so amount goes as the ride amount alone.
        JSONObject data = details(ride, DAY);
        data.getJSONObject("rideinfo").put("source_time", timeOf(ride.getString("source_timestamp")))
                .put("dest_time", timeOf(ride.getString("dest_timestamp"))).put("amount", ride.getString("ride_amount"));
        return BackendServer.ok("Ride details", data);
    }

    /* ---- driver ---- */

    /** The open requests, less those this driver rejected. */
    private Answer rideRequests(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONArray list = new JSONArray();
        for (JSONObject ride : store.rides.values()) {
            if (ride.getString("state").equals("requested") && !rejected(ride, driver)) {
                list.put(request(ride));
            }
        }
        return BackendServer.ok("Ride requests", new JSONObject().put("ride_requests", list));
    }

    private Answer singleRequest(Request r) throws JSONException {
        if (session(r, "D", "user_id") == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = store.rides.get(r.get("booking_id"));
        return ride == null ? no("No such ride request") : BackendServer.ok("Ride request", requestData(ride));
    }

    private Answer accept(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = store.rides.get(r.get("booking_id"));
        if (ride == null) {
            return no("No such ride request");
        }
        String me = driver.getString("user_id"), state = ride.getString("state");
        // The refusals carry the request too: Single_Ride_Request reads it before it looks at success.
        if (state.equals("cancelled")) {
            return BackendServer.answer("0", "This ride request has been cancelled", requestData(ride));
        } else if (!state.equals("requested")) {
            return me.equals(ride.getString("driver_id")) ? BackendServer.ok("You have already accepted this ride", requestData(ride))
                    : BackendServer.answer("0", "This ride request has already been accepted by another driver", requestData(ride));
        } else if (!isLater(ride) && busy(me)) {
            return BackendServer.answer("0", BUSY, requestData(ride));
        }
        ride.put("state", "accepted").put("driver_id", me).put("accept_status", "1")
                .put("approx_timetoreach", r.get("approx_timetoreach")).put("driver_lat", r.get("lat")).put("driver_long", r.get("long"));
        JSONObject passenger = store.users.get(ride.getString("user_id"));
        push(passenger, "accept_ride_notification", "Ride accepted", driver.optString("user_name") + " accepted your ride"
                        + (isLater(ride) ? " on " + ride.getString("journey_date") + " at " + ride.getString("journey_time")
                        : " and will reach you in " + ride.getString("approx_timetoreach")),
                new JSONObject().put("driver_details", driverDetails(driver, ride)).put("riderequest_info", request(ride)));
        if (isLater(ride)) {
            push(driver, "upcoming_ride_notification", "Upcoming ride", "Pick up at " + ride.getString("source_address") + " on "
                            + ride.getString("journey_date") + " at " + ride.getString("journey_time"),
                    new JSONObject().put("rideinfo", info(ride)).put("user_details", person(passenger)));
        }
        return BackendServer.ok("Ride request accepted", requestData(ride));
    }

    private Answer reject(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = store.rides.get(r.get("booking_id"));
        if (ride == null || !ride.getString("state").equals("requested")) {
            return no("This ride request is no longer open");
        }
        if (!rejected(ride, driver)) {
            ride.getJSONArray("rejected_by").put(driver.getString("user_id"));
        }
        if (!isLater(ride) && online().stream().allMatch(d -> rejected(ride, d))) {
            unavailable(ride);
        }
        return BackendServer.ok("Ride request rejected", new JSONObject().put("booking_id", ride.getString("booking_id")));
    }

    /** The driver drops an accepted ride, with a reason; the passenger is told. */
    private Answer cancel(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, driver, "driver_id");
        if (ride == null) {
            return no("This ride is not yours");
        } else if (!ride.getString("state").equals("accepted")) {
            return no("This ride can no longer be cancelled");
        }
        String reason = r.get("reason").trim().isEmpty() ? "Cancelled by the driver" : r.get("reason").trim();
        ride.put("state", "cancelled").put("reason", reason);
        JSONObject fields = pick(info(ride), "booking_id", "ride_status", "source_address", "dest_address", "journey_date",
                "journey_time", "book_time", "book_date", "reason");
        push(store.users.get(ride.getString("user_id")), "cancel_ride_notification", "Ride cancelled",
                driver.optString("user_name") + " cancelled your ride: " + reason, fields);
        return BackendServer.ok("Ride cancelled", fields);
    }

    /** Starts an accepted ride; started again, it answers as before and reminds the passenger. */
    private Answer start(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, driver, "driver_id");
        if (ride == null) {
            return no("This ride is not yours");
        }
        JSONObject passenger = store.users.get(ride.getString("user_id"));
        if (ride.getString("state").equals("accepted")) {
            // The start time is the driver's clock, which the driver's screen counts the ride from.
            String at = parse(r.get("get_local_time")) != null ? r.get("get_local_time") : STAMP.format(LocalDateTime.now());
            ride.put("state", "started").put("start_address", r.get("start_address")).put("start_lat", r.get("start_lat"))
                    .put("start_long", r.get("start_long")).put("ridestart_timestamp", at).put("source_timestamp", at);
            push(passenger, "ride_started_notification", "Ride started", "Your ride to " + ride.getString("dest_address") + " has started",
                    new JSONObject().put("ride_info", pick(ride, "booking_id", "user_id", "source_address", "dest_address",
                            "start_lat", "start_long", "ridestart_timestamp")));
            return BackendServer.ok("Ride started", info(ride));
        } else if (started(ride)) {
            push(passenger, "ride_ongoing_notification", "Ride in progress", "Your ride to " + ride.getString("dest_address") + " is on its way",
                    pick(ride, "booking_id", "user_id", "source_address", "dest_address", "approx_timetoreach", "start_lat", "start_long",
                            "ridestart_timestamp").put("user_name", passenger == null ? "" : passenger.optString("user_name")));
            return BackendServer.ok("Ride already started", info(ride));
        }
        return no("This ride can not be started");
    }

    /** Ends the ride where the driver is and prices it; the passenger gets the bill. */
    private Answer destinationReached(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, driver, "driver_id");
        if (ride == null) {
            return no("This ride is not yours");
        }
        if (started(ride)) {
            double distance = number(r.get("total_kms"));
            if (Double.isNaN(distance)) {
                distance = greatCircleKm(number(ride.getString("start_lat")), number(ride.getString("start_long")),
                        number(r.get("end_lat")), number(r.get("end_long")));
                distance = Double.isNaN(distance) ? 0 : km() ? distance : distance / 1.609344;
            }
            // total_kms goes with its unit, which the screens style (CustomString.formatString).
            ride.put("state", "reached").put("end_address", r.get("end_address")).put("end_lat", r.get("end_lat")).put("end_long", r.get("end_long"))
                    .put("dest_timestamp", STAMP.format(LocalDateTime.now())).put("driving_time", r.get("driving_time"))
                    .put("ride_time", r.get("ride_time")).put("total_kms", String.format(Locale.US, "%.2f %s", distance, km() ? "km" : "mi"))
                    .put("payment_status", "Pending").put("is_confirmed", "0");
            price(ride, distance);
            JSONObject passenger = store.users.get(ride.getString("user_id"));
            push(passenger, "ride_completed_notification", "Ride completed", "You have reached " + ride.getString("dest_address")
                            + ". Please pay " + store.settings.optString("currency_symbol") + ride.getString("amount") + " to your driver.",
                    new JSONObject().put("fare_breakdown", fare(ride)).put("driver_details", driverDetails(driver, ride))
                            .put("user_details", person(passenger)).put("rideinfo", info(ride)));
        } else if (!ride.getString("state").equals("reached")) {
            return no("This ride is not in progress");
        }
        return BackendServer.ok("Destination reached", details(ride, DAY));
    }

    private Answer confirmPayment(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, driver, "driver_id");
        if (ride == null) {
            return no("This ride is not yours");
        } else if (!ride.getString("state").equals("reached")) {
            return no("The ride has not reached its destination yet");
        }
        if (!ride.getString("is_confirmed").equals("1")) {
            ride.put("payment_mode", "Cash").put("payment_status", "Paid").put("is_confirmed", "1");
            push(store.users.get(ride.getString("user_id")), "confirm_payment_notification", "Payment confirmed",
                    "Your driver received " + store.settings.optString("currency_symbol") + ride.getString("amount") + " in cash",
                    new JSONObject().put("driver_details", driverDetails(driver, ride)).put("fare_breakdown", fare(ride))
                            .put("review", review(ride, DAY)).put("rideinfo", info(ride)));
        }
        return BackendServer.ok("Payment confirmed", pick(ride, "booking_id", "payment_status", "payment_mode"));
    }

    /** The driver's upcoming (accepted, not started), completed and cancelled rides. */
    private Answer driverRides(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "driver_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONArray upcoming = new JSONArray(), completed = new JSONArray(), cancelled = new JSONArray();
        for (JSONObject ride : store.rides.values()) {
            if (ride.getString("driver_id").equals(driver.getString("user_id"))) {
                String state = ride.getString("state");
                JSONArray list = state.equals("accepted") ? upcoming : state.equals("reached") ? completed
                        : state.equals("cancelled") ? cancelled : null;
                if (list != null) {
                    list.put(info(ride));
                }
            }
        }
        return BackendServer.ok("Driver rides", new JSONObject().put("upcoming_rides", upcoming)
                .put("completed_rides", completed).put("cancelled_rides", cancelled));
    }

    private Answer singleRideInfo(Request r) throws JSONException {
        JSONObject driver = session(r, "D", "user_id");
        if (driver == null) {
            return no(SESSION_EXPIRED);
        }
        JSONObject ride = ride(r, driver, "driver_id");
        // Single_Completed_Ride_Details reads the review date as dd-MM-yyyy.
        return ride == null ? no("This ride is not yours") : BackendServer.ok("Ride details", details(ride, JOURNEY_DAY));
    }

    /* ---- shared ---- */

    /** The account of the request's api_token, of this type, whose id (if sent) is the one under idKey; its fcm_id is kept fresh. */
    private JSONObject session(Request r, String type, String idKey) throws JSONException {
        JSONObject user = store.byToken(r.get("api_token"));
        String id = r.get(idKey);
        if (user == null || !user.optString("user_type").equals(type) || !(id.isEmpty() || id.equals(user.optString("user_id")))) {
            return null;
        }
        if (!r.get("fcm_id").isEmpty()) {
            user.put("fcm_id", r.get("fcm_id"));
        }
        return user;
    }

    /** The request's ride if it belongs to this user as ownerKey ("user_id" or "driver_id"), else null. */
    private JSONObject ride(Request r, JSONObject user, String ownerKey) throws JSONException {
        JSONObject ride = store.rides.get(r.get("booking_id"));
        return ride != null && ride.getString(ownerKey).equals(user.getString("user_id")) ? ride : null;
    }

    /** A refusal whose data is an empty object: some screens parse data before they look at success. */
    private static Answer no(String message) {
        return BackendServer.answer("0", message, new JSONObject());
    }

    private List<JSONObject> online() {
        List<JSONObject> drivers = new ArrayList<>();
        for (JSONObject user : store.users.values()) {
            if (user.optString("user_type").equals("D") && user.optString("availability").equals("1")) {
                drivers.add(user);
            }
        }
        return drivers;
    }

    /** A driver on a ride now: accepted for now, or started. */
    private boolean busy(String driverId) throws JSONException {
        for (JSONObject ride : store.rides.values()) {
            if (ride.getString("driver_id").equals(driverId) && (started(ride) || ride.getString("state").equals("accepted") && !isLater(ride))) {
                return true;
            }
        }
        return false;
    }

    private static boolean rejected(JSONObject ride, JSONObject driver) {
        JSONArray by = ride.optJSONArray("rejected_by");
        for (int i = 0; by != null && i < by.length(); i++) {
            if (by.optString(i).equals(driver.optString("user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** No driver for a ride now: it ends and the waiting passenger is told. */
    private void unavailable(JSONObject ride) throws JSONException {
        ride.put("state", "cancelled").put("reason", NO_DRIVER);
        push(store.users.get(ride.getString("user_id")), "driver_unavailable_notification", "No drivers available right now",
                "Please try again in a few minutes", new JSONObject());
    }

    private static boolean isLater(JSONObject ride) {
        return ride.optString("booking_type").equals("1");
    }

    private static boolean started(JSONObject ride) {
        String state = ride.optString("state");
        return state.equals("started") || state.equals("destination_changed");
    }

    /** The status the screens show; Ride_History knows "Upcoming", "Cancelled" and "Completed". */
    private static String status(JSONObject ride) {
        switch (ride.optString("state")) {
            case "requested":
                return isLater(ride) ? "Upcoming" : "Pending";
            case "accepted":
                return isLater(ride) ? "Upcoming" : "Accepted";
            case "started":
            case "destination_changed":
                return "Ongoing";
            case "cancelled":
                return "Cancelled";
            default:
                return "Completed";
        }
    }

    /** Everything about a ride; source_time and dest_time are whole timestamps. */
    private static JSONObject info(JSONObject ride) throws JSONException {
        return pick(ride, INFO).put("ride_status", status(ride))
                .put("source_time", ride.optString("source_timestamp")).put("dest_time", ride.optString("dest_timestamp"));
    }

    /** A ride request as the request lists and pushes show it. */
    private static JSONObject request(JSONObject ride) throws JSONException {
        return pick(ride, "booking_id", "user_id", "accept_status", "source_address", "dest_address", "journey_date",
                "journey_time", "book_date", "book_time", "approx_timetoreach");
    }

    private JSONObject requestData(JSONObject ride) throws JSONException {
        return new JSONObject().put("riderequest_info", request(ride)).put("user_details", person(store.users.get(ride.getString("user_id"))));
    }

    /** A ride with both parties, its review (its date in reviewDay) and its fare. */
    private JSONObject details(JSONObject ride, DateTimeFormatter reviewDay) throws JSONException {
        JSONObject driver = store.users.get(ride.getString("driver_id"));
        return new JSONObject().put("rideinfo", info(ride)).put("user_details", person(store.users.get(ride.getString("user_id"))))
                .put("driver_details", driver == null ? new JSONObject() : driverDetails(driver, ride))
                .put("ride_review", review(ride, reviewDay)).put("fare_breakdown", fare(ride));
    }

    private static JSONObject person(JSONObject user) throws JSONException {
        return pick(user == null ? new JSONObject() : user, "user_id", "user_name", "mobno", "profile_pic");
    }

    private JSONObject driverDetails(JSONObject driver, JSONObject ride) throws JSONException {
        return new JSONObject().put("driver_id", driver.optString("user_id")).put("driver_name", driver.optString("user_name"))
                .put("ratings", ratings(driver.optString("user_id"))).put("profile_pic", driver.optString("profile_pic"))
                .put("vehicle_number", driver.optString("vehicle-number")).put("vehicle_name", driver.optString("vehicle_name"))
                .put("mobile_number", driver.optString("phone_code") + driver.optString("mobno"))
                .put("lat", ride.optString("driver_lat")).put("long", ride.optString("driver_long"));
    }

    /** The mean of the driver's ratings, "0.0" before the first review. */
    private String ratings(String driverId) {
        double sum = 0;
        int count = 0;
        for (JSONObject ride : store.rides.values()) {
            JSONObject review = ride.optJSONObject("review");
            if (review != null && ride.optString("driver_id").equals(driverId)) {
                sum += review.optDouble("ratings", 0);
                count++;
            }
        }
        return String.format(Locale.US, "%.1f", count == 0 ? 0 : sum / count);
    }

    private static JSONObject review(JSONObject ride, DateTimeFormatter day) throws JSONException {
        JSONObject review = ride.optJSONObject("review");
        if (review == null) {
            return new JSONObject();
        }
        return pick(review, "user_id", "booking_id", "ratings", "review_text")
                .put("date", day.format(LocalDate.parse(review.getString("date"), DAY)));
    }

    private static JSONObject fare(JSONObject ride) throws JSONException {
        return pick(ride, "base_fare", "ride_amount", "extra_charges", "payment_mode");
    }

    /**
     * The fare: base_fare covers the first base_km, each further unit (km or mi, as the settings'
     * distance_format) costs std_fare. ride_amount is the standard fare; extra_charges is what the
     * night (22:00-6:00) or weekend fares add to it; amount is the sum. The app adds the parts as
     * whole numbers, so each is rounded.
     */
    private void price(JSONObject ride, double distance) throws JSONException {
        LocalDateTime at = parse(ride.getString("ridestart_timestamp"));
        at = at == null ? LocalDateTime.now() : at;
        String variant = at.getHour() >= NIGHT_START || at.getHour() < NIGHT_END ? "night_"
                : at.getDayOfWeek() == DayOfWeek.SATURDAY || at.getDayOfWeek() == DayOfWeek.SUNDAY ? "weekend_" : "";
        long standard = Math.round(fare("", distance)), total = Math.round(fare(variant, distance));
        ride.put("base_fare", store.settings.optString("base_fare", "0")).put("ride_amount", String.valueOf(standard))
                .put("extra_charges", String.valueOf(total - standard)).put("amount", String.valueOf(total));
    }

    private double fare(String prefix, double distance) {
        JSONObject s = store.settings;
        return s.optDouble(prefix + "base_fare", 0) + Math.max(0, distance - s.optDouble(prefix + "base_km", 0)) * s.optDouble(prefix + "std_fare", 0);
    }

    private boolean km() {
        return store.settings.optString("distance_format", "km").equalsIgnoreCase("km");
    }

    private static double greatCircleKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Sends one data message: the keys every handler reads, then the message's own fields as strings. */
    private void push(JSONObject to, String key, String title, String description, JSONObject fields) throws JSONException {
        if (to == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String name = keys.next();
            data.put(name, String.valueOf(fields.get(name)));
        }
        data.put("key", key);
        data.put("message", title);
        data.put("title", title);
        data.put("description", description);
        data.put("timestamp", STAMP.format(LocalDateTime.now()));
        data.put("success", "1");
        server.push.send(to.optString("fcm_id"), data);
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.optString(key));
        }
        return to;
    }

    /** The number in text, or NaN. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static LocalDateTime parse(String stamp) {
        try {
            return LocalDateTime.parse(stamp, STAMP);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String timeOf(String stamp) {
        LocalDateTime at = parse(stamp);
        return at == null ? "" : TIME.format(at);
    }
}
