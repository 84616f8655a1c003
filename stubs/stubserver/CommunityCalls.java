// Stand-in for the app's backend (which can't be had): the community calls.
package stubserver;

public class CommunityCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
