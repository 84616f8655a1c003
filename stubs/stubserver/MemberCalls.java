// Stand-in for the app's backend (which can't be had): the member calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The car catalogue: brands, and a brand's types. */
public class MemberCalls implements StubServer.Calls {

    /** Brand id, brand name, then its types as id:name. */
    static final String[][] CARS = {
            {"1", "比亚迪", "11:秦EV", "12:唐DM", "13:元EV"},
            {"2", "北汽新能源", "21:EU5", "22:EX360"},
            {"3", "荣威", "31:ERX5", "32:Ei5"},
    };

    @Override
    public void register(StubServer server) {
        server.on("carBrand", r -> brands());
        server.on("carBrandType", r -> types(StubServer.str(r, "carBrandId")));
    }

    static JsonObject brands() {
        JsonArray list = new JsonArray();
        for (String[] brand : CARS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", brand[0]);
            o.addProperty("brandName", brand[1]);
            list.add(o);
        }
        JsonObject o = StubServer.reply(0);
        o.add("brandDtos", list);
        return o;
    }

    static JsonObject types(String brandId) {
        for (String[] brand : CARS) {
            if (brand[0].equals(brandId)) {
                JsonArray list = new JsonArray();
                for (int i = 2; i < brand.length; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", brand[i].split(":")[0]);
                    o.addProperty("carType", brand[i].split(":")[1]);
                    o.addProperty("carBrandId", brandId);
                    list.add(o);
                }
                JsonObject o = StubServer.reply(0);
                o.add("brandTypeDtos", list);
                return o;
            }
        }
        return StubServer.fail(1, "品牌不存在");
    }
}
