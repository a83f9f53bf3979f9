// Stand-in backend (see Backend): endpoints of the order lobby, order lists, order search and toolbox (issue 6).
package server;

class OrderRoutes {
    static void register() {
    }
}
