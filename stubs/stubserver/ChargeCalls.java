// Stand-in for the app's backend (which can't be had): the charge calls.
package stubserver;

public class ChargeCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
