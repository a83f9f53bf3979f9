// Stand-in backend (see Backend): endpoints of the mine tab part 1: settings, security, messages, bank cards (issue 7).
package server;

class MineRoutes {
    static void register() {
    }
}
