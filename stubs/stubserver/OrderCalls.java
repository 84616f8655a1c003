// Stand-in for the app's backend (which can't be had): the order calls.
package stubserver;

public class OrderCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
