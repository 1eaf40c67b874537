package oauth;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oauth.http.HttpUriRequestMessage;
import oauth.message.ParameterMap;
import oauth.signature.HmacSha1Signer;
import oauth.signature.SignatureBaseBuilder;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;

public class OAuthSigningTest {

    @Test
    public void signsTheNormalizedBaseStringWithHmacSha1() throws Exception {
        HttpUriRequestMessage request = new HttpUriRequestMessage(
            new HttpGet("http://Photos.Example.NET:80/photos?file=vacation.jpg&size=original"));
        ParameterMap params = new ParameterMap();
        String[] pairs = {"size", "original", "file", "vacation.jpg", "oauth_consumer_key", "dpf43f3p2l4k3l03",
            "oauth_nonce", "kllo9940pd9333jh", "oauth_signature_method", "HMAC-SHA1", "oauth_timestamp", "1191242096",
            "oauth_token", "nnch734d00sl2jdk", "oauth_version", "1.0", "oauth_signature", "old", "realm", "x"};
        for (int i = 0; i < pairs.length; i += 2) {
            params.addParam(pairs[i], pairs[i + 1], true);
        }
        // host in lower case, port 80 dropped, oauth_signature and realm left out
        assertEquals("GET&http%3A%2F%2Fphotos.example.net%2Fphotos&file%3Dvacation.jpg%26oauth_consumer_key%3Ddpf43f3p2l4k3l03"
            + "%26oauth_nonce%3Dkllo9940pd9333jh%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1191242096"
            + "%26oauth_token%3Dnnch734d00sl2jdk%26oauth_version%3D1.0%26size%3Doriginal",
            new SignatureBaseBuilder(request, params).build());

        HmacSha1Signer signer = new HmacSha1Signer();
        signer.setConsumerKey("dpf43f3p2l4k3l03");
        signer.setConsumerSecret("kd94hf93k423kf44");
        signer.setTokenSecret("pfkkdhi9sl3r4s00");
        // keyed by the consumer secret and the token secret
        assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=", signer.sign(request, params));
        // a signer read back from its serialized form signs alike
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(signer);
        HmacSha1Signer copy = (HmacSha1Signer) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=", copy.sign(request, params));

        // a skipped name that sorts first leaves no stray separator
        params = new ParameterMap();
        params.addParam("realm", "x", true);
        params.addParam("size", "original", true);
        assertEquals("GET&http%3A%2F%2Fphotos.example.net%2Fphotos&size%3Doriginal", new SignatureBaseBuilder(request, params).build());
    }

    @Test
    public void parameterMapEncodesAndSortsNamesAndValues() {
        assertEquals("a%20b%2A~%2B%26%E4%B8%AD", OAuthUtil.encode("a b*~+&中"));
        ParameterMap params = new ParameterMap();
        params.addParam("b", "x y", true);
        params.addParam("a", "2", true);
        params.addParam("a", "10", true);
        params.addParam("c", null, true);
        assertEquals("[a, b, c]", params.keySet().toString());
        assertEquals("a=10&a=2", params.getEncodedParams("a"));
        assertEquals("b=x%20y", params.getEncodedParams("b"));
        assertEquals("d=", params.getEncodedParams("d"));
        assertEquals(3, params.size());
        assertEquals("a=\"10\"", params.getFirstValue("a"));
        assertEquals(null, params.getFirstValue("c"));
        // a name that changes when encoded keeps all its values and is written encoded once
        params.addParam("e f", "1", true);
        params.addParam("e f", "2", true);
        assertEquals("e%20f=1&e%20f=2", params.getEncodedParams("e%20f"));
    }
}
