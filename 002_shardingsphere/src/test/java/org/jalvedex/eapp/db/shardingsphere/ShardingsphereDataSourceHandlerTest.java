/*
 * Starts a non-web Spring Boot context from eapp.db properties. It checks three things: with
 * generate=true every H2 source gets the configured table and index, the DataSource bean sends a
 * query to the one source that holds the table, and each bad setting stops startup with its own
 * message. A further test calls DbStruct directly twice on one database.
 */
package org.jalvedex.eapp.db.shardingsphere;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jalvedex.eapp.db.configure.DbProperties;
import org.jalvedex.eapp.db.utils.DbUtils;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class ShardingsphereDataSourceHandlerTest {

    private static final String DB = "eapp.db.";

    private static final String TABLE = "CREATE TABLE t_user (id INT PRIMARY KEY, name VARCHAR(64))";

    private static final String INDEX = "CREATE INDEX idx_user_name ON t_user (name)";

    @Test
    void generatesEachDataSourceAndRoutesQueriesToTheOneHoldingTheTable() throws Exception {
        // gen2's INIT runs CREATE TABLE on connect, so only the second source holds only_second.
        // generate=true gives both sources t_user and idx_user_name.
        try (ConfigurableApplicationContext context = start(DB + "driver-class-name=org.h2.Driver",
                DB + "data-sources[0].url=jdbc:h2:mem:gen1", DB + "data-sources[0].username=sa",
                DB + "data-sources[1].url=jdbc:h2:mem:gen2;INIT=CREATE TABLE IF NOT EXISTS only_second (id INT)",
                DB + "data-sources[1].username=sa", DB + "generate=true", DB + "tables[t_user]=" + TABLE,
                DB + "indexes[idx_user_name]=" + INDEX)) {
            for (String db : new String[] {"gen1", "gen2"}) {
                // Opens the same named in-memory H2 database the context's pool uses, while that
                // database is still open.
                try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + db, "sa", "")) {
                    // H2 stores unquoted names in upper case, so idx_user_name is listed as
                    // IDX_USER_NAME.
                    assertThat(indexNames(conn)).contains("IDX_USER_NAME");
                }
            }
            // only_second exists in gen2 alone, so a count of 0 with no error shows the query
            // reached gen2.
            try (Connection conn = context.getBean(DataSource.class).getConnection();
                    ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM only_second")) {
                assertThat(rs.next()).isTrue();
                assertThat(rs.getInt(1)).isZero();
            }
        }
    }

    @Test
    void rejectsBadDataSourceSettings() {
        // Cases: no data sources, no driver class, and a driver that cannot load at position 1. In
        // the last case the first entry is named ds2 explicitly and the unnamed second entry also
        // ends up as ds2.
        assertRejected("数据源信息为空", DB + "driver-class-name=org.h2.Driver");
        assertRejected("数据源驱动程序类名为空", DB + "data-sources[0].url=jdbc:h2:mem:bad");
        assertRejected("数据源第1个配置的驱动程序类'no.such.Driver'加载失败", DB + "driver-class-name=no.such.Driver",
                DB + "data-sources[0].url=jdbc:h2:mem:bad");
        assertRejected("数据源名称'ds2'已经存在", DB + "driver-class-name=org.h2.Driver",
                DB + "data-sources[0].name=ds2", DB + "data-sources[0].url=jdbc:h2:mem:bad1",
                DB + "data-sources[1].url=jdbc:h2:mem:bad2");
    }

    @Test
    void checkingAGeneratedDatabaseAgainCreatesNothing() throws Exception {
        DbProperties dbProperties = new DbProperties();
        dbProperties.setTables(Map.of("t_user", TABLE));
        dbProperties.setIndexes(Map.of("idx_user_name", INDEX));
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:again", "sa", "")) {
            DbUtils.getDbStruct().checkTablesAndIndexes(dbProperties, conn);
            // If the second call ran CREATE TABLE again, it would throw and fail the test.
            DbUtils.getDbStruct().checkTablesAndIndexes(dbProperties, conn);
            assertThat(indexNames(conn)).contains("IDX_USER_NAME");
        }
    }

    private static List<String> indexNames(Connection conn) throws Exception {
        List<String> names = new ArrayList<>();
        // T_USER is in upper case to match H2's stored name. Null catalog and schema do not narrow
        // the search.
        try (ResultSet rs = conn.getMetaData().getIndexInfo(null, null, "T_USER", false, false)) {
            while (rs.next()) {
                names.add(rs.getString("INDEX_NAME"));
            }
        }
        return names;
    }

    private static void assertRejected(String message, String... properties) {
        assertThatThrownBy(() -> start(properties).close()).hasStackTraceContaining(message);
    }

    private static ConfigurableApplicationContext start(String... properties) {
        // No web server is needed for data source checks.
        return new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).properties(properties).run();
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

}
