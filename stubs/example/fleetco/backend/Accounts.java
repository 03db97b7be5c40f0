/*
 * Part of the backend stand-in (see BackendServer).
 */
package example.fleetco.backend;

class Accounts {
    private final BackendServer server;

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register() {
    }
}
