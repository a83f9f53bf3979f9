// Stand-in backend (see Backend): endpoints of the mine tab part 2: mine screen, profile, account and withdrawal, activities (issue 8).
package server;

class AccountRoutes {
    static void register() {
    }
}
