// Stand-in for the app's backend (which can't be had): the member calls.
package stubserver;

public class MemberCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
