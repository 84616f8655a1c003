// Stand-in for the app's backend (which can't be had): the station calls.
package stubserver;

public class StationCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
