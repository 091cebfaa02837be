/*
 * Sends one HTTP POST on whatever thread runs it and hands the outcome to an HttpCallback. The
 * constructor stores the URL, the optional form fields and an action code. run() encodes the
 * fields as a UTF-8 form and reads the whole response body into a string. It then closes the
 * stream, shuts the client down, and reports the body, the action code and whether any exception
 * occurred.
 */
package com.oblavio.alarmrpro.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpPostRequest implements Runnable {

	/**
	 * Connection timeout in milliseconds, 500,000 ms or about 8.3 minutes; only the connect phase
	 * is limited here, not reads.
	 */
	private static final int TIMEOUT = 500000;
	private String urlstring;
	private HttpCallback cb;
	private boolean isException = false;
	/**
	 * Passed back unchanged to the callback.
	 */
	private int action;
	private HashMap<String, String> params = null;
	
	public  HttpPostRequest(String url_string, HashMap<String, String> params, int action, HttpCallback cb)
	{
		this.urlstring = url_string;		
		this.cb =cb;
		this.action=action;
		this.params=params;
		isException = false;
		
	}
	public void run(){		
		HttpClient httpclient = null;
		String result= null ;
		InputStream is = null;
		
		httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(this.urlstring);
		
		 try {
			 
			 // With null params the POST is sent with no entity; entries are added in the map's
			 // iteration order.
			 if(params!=null)
			 {
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(params.size());
				    Set<String> keys = params.keySet();
					Iterator<String> i = keys.iterator();
					 while (i.hasNext()) {
						 String k = i.next();
						 String v = params.get(k);
						 nameValuePairs.add(new BasicNameValuePair(k, v));
					    } 
					 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			 }
			
			HttpParams httpParameters = new BasicHttpParams();
			  HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
			  httppost.setParams(httpParameters);
			  		  
			HttpResponse response = httpclient.execute(httppost);
			// A response with no entity makes the next call throw a NullPointerException, which
			// the generic catch turns into isException = true.
			HttpEntity entity = response.getEntity();
			
			is =  entity.getContent();
			
			
			
			// The body is copied 1000 bytes at a time until read returns -1; a read of 0 bytes
			// writes nothing and loops again.
			byte[] bytes = new byte[1000];

			int numRead = 0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			while ((numRead = is.read(bytes)) >= 0) {

				baos.write(bytes, 0, numRead);
			}
			
			// Decoded with the platform's default charset, not the charset the response declares.
			result = new String(baos.toByteArray());
		
			baos.close();
			
			} catch(ClientProtocolException e) {
				e.printStackTrace();
				isException = true;
			} catch (IOException e) {
				e.printStackTrace();
				isException = true;
			} catch (Exception e) {
				e.printStackTrace();
				isException = true;
			}
			finally{
				
				if(is!=null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Each run builds its own client, and shutting its manager down closes that
				// client's connections.
				httpclient.getConnectionManager().shutdown();
			}
		 
		 // After cleanup the callback gets the body, or null when an exception stopped the read,
		 // in which case isException is true.
		 if(result!= null){
		 this.cb.onResponse(result, this.action, isException);
		 }
		 else
		 {
			 this.cb.onResponse(null, this.action, isException);

		 }
	}


}
