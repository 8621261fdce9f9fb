/*
 * Stand-in for WebLogic Server's JNDI initial context factory; WebLogic itself is not rebuilt here.
 * It connects nowhere: the provider URL and credentials are ignored, and the data source
 * "datasource1" hands out connections to an in-memory H2 database created from the client's
 * contacts.sql resource.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class WLInitialContextFactory implements InitialContextFactory {
    private static final String URL = "jdbc:h2:mem:datasource1;DB_CLOSE_DELAY=-1";
    private static JdbcDataSource dataSource;

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        // A lazy InitialContext never asks for a factory of its own; only lookup is served.
        return new InitialContext(true) {
            @Override
            public Object lookup(String name) throws NamingException {
                if (!"datasource1".equals(name)) {
                    throw new NameNotFoundException(name);
                }
                return dataSource();
            }
        };
    }

    private static synchronized DataSource dataSource() throws NamingException {
        if (dataSource == null) {
            try {
                // The first connection creates the database from the script; later ones use it as it is.
                JdbcDataSource created = new JdbcDataSource();
                created.setURL(URL + ";INIT=RUNSCRIPT FROM 'classpath:contacts.sql'");
                created.getConnection().close();
                created.setURL(URL);
                dataSource = created;
            } catch (java.sql.SQLException e) {
                NamingException failure = new NamingException("datasource1: " + e.getMessage());
                failure.setRootCause(e);
                throw failure;
            }
        }
        return dataSource;
    }
}
