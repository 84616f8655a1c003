// Stand-in for the app's backend (which can't be had): the booking calls.
package stubserver;

public class BookingCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
