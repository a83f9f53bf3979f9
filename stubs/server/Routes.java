// Stand-in backend (see Backend): every area's endpoints, registered at start.
package server;

class Routes {
    static void register() {
        UserRoutes.register();
        HomeRoutes.register();
        CommunityRoutes.register();
        OrderRoutes.register();
        MineRoutes.register();
        AccountRoutes.register();
    }
}
