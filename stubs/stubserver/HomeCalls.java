// Stand-in for the app's backend (which can't be had): the home calls.
package stubserver;

public class HomeCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
