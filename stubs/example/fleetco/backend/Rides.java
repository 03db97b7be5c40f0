/*
 * Part of the backend stand-in (see BackendServer).
 */
package example.fleetco.backend;

class Rides {
    private final BackendServer server;

    Rides(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
