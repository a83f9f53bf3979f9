// Stand-in backend (see Backend): endpoints of the community screens (issue 5).
package server;

class CommunityRoutes {
    static void register() {
    }
}
