package com.oracle.stcurr.clients;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Opens a given number of pooled connections from a WebLogic data source and holds them until
 * Enter is pressed.
 */
public class DatabaseClient {
    
    /* 
	 * Change the value of these private variables according to your
	 * WebLogic Server environment 
     */
      
    /* 
     * Information that your client must provide to the naming context
     */ 
    private static String username = "oracle";
    private static String password = "YOUR_PASSWORD";
    
    /* 
     * The URL must contain the DNS name or IP address of the server
     * and its listening port
     * t3 is the protocol used to communicate with the servers
     */
    private static String url = "t3://host02.example.com:7011";
    private static String dsname = "datasource1"; 

	public static void main(String args[]) {
		        
		Hashtable<String, String> env = new Hashtable<String, String>();		
		env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		env.put(Context.PROVIDER_URL,url);
		env.put("user",username);
		env.put("password",password);
		// A missing first argument or non-numeric text throws here, outside both try blocks; zero
		// or a negative count opens nothing and runs no query.
		int number = Integer.parseInt(args[0]);
		ArrayList<Connection> connections = new ArrayList<Connection>();
		
		try {
			Context context = new InitialContext(env);
			System.out.println(">>>Obtained initial context");
			DataSource ds = (DataSource)context.lookup(dsname);
			System.out.println(">>>Data source named " + dsname + " retrieved");
			
			try {
				// Connections are kept open; only the first one queries the table
				for (int i = 0; i < number; i++) {
					Connection connection = ds.getConnection();
					connections.add(connection);
					Statement statement = connection.createStatement();
					
					if (i == 0){
						String tableName = "CONTACTS";
						statement.close();
						statement = connection.createStatement();
						String sql = "SELECT * FROM " + tableName;
						ResultSet rs = statement.executeQuery(sql);
						
						ResultSetMetaData md = rs.getMetaData();
						int colCt = md.getColumnCount();
						
						System.out.println(">>>Querying data source...");
						System.out.println("Contacts from database:");
						
						while (rs.next()) {
							// JDBC columns are numbered from 1.
							for (int column = 1; column <= colCt; column++) {
								
								String value = rs.getString(column);
								if (column > 1) 
									System.out.print(" ");
								// SQL NULL prints as an empty field.
								System.out.print(value == null ? "" : value.trim());
							}        	
							System.out.println(" ");
						}
						rs.close();
					}
					statement.close();
				}
			} catch (Exception e) {
				// Acquisition stops at the first failure, but connections already obtained stay in
				// the list and remain open.
				System.out.println(">>>Error:" + e);
			}
		} catch (Exception e) {
			System.out.println(">>>Error:" + e);
		}
		
		System.out.println("This client is still running...");
		System.out.println("When you are ready to stop it, press Enter.");
		
		// Blocking here keeps the process and its open connections alive; at end of input readLine
		// returns null, which prints as "null".
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		try {
			String nothing = input.readLine();
			System.out.print(nothing);
		} catch (IOException e) {
			System.out.println(">>>Error:" + e);
		}	
	}
}
