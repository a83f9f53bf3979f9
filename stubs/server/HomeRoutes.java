// Stand-in backend (see Backend): endpoints of the home tab, real-name check, grid information and user pages (issue 4).
package server;

class HomeRoutes {
    static void register() {
    }
}
