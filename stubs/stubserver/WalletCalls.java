// Stand-in for the app's backend (which can't be had): the wallet calls.
package stubserver;

public class WalletCalls implements StubServer.Calls {

    @Override
    public void register(StubServer server) {
    }
}
