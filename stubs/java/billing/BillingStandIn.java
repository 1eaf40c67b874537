package billing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing service, not to be had here. Mounted on the open platform stand-in's
 * server at /game/pay, it answers a pay request unpaid (status 402, "message&code") unless a test
 * has called setPaid(true); then it answers the order page for the request's app id and info,
 * whose form goes to the pay page's password pad and whose link returns to the request's return
 * URL with the pay page's return marker.
 */
public final class BillingStandIn implements HttpHandler
{
  private static boolean paid = false;

  public static void setPaid(boolean isPaid)
  {
    paid = isPaid;
  }

  public static void mount(HttpServer server)
  {
    server.createContext("/game/pay", new BillingStandIn());
  }

  public void handle(HttpExchange exchange) throws IOException
  {
    Map<String, String> query = new HashMap<String, String>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : (raw == null ? "" : raw).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0)
        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    int status;
    String body;
    if (!paid) {
      status = 402;
      body = "unpaid&402";
    } else {
      status = 200;
      String order = escape(query.get("appid")) + " / " + escape(query.get("info"));
      body = "<html><body><p>Order " + order + "</p>"
          + "<form action=\"#\" onsubmit=\"local_obj.processFormData('" + order + "','verify',"
          + "'http://127.0.0.1/pay/verify.com','info=" + escape(query.get("info")) + "','onPayOk','onPayCancel');return false;\">"
          + "<input type=\"submit\" value=\"Pay\"/></form>"
          + "<a href=\"" + escape(query.get("returnurl")) + "?cbtt=snscband\">Back</a></body></html>";
    }
    byte[] bytes = body.getBytes("UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    OutputStream out = exchange.getResponseBody();
    out.write(bytes);
    out.close();
  }

  private static String escape(String text)
  {
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
  }
}
