package io.github.obleza.dbupgrader;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The upgrade process
 */
public interface UpgradeProcess {

    /**
     * If encounter any exception, throws {@link SQLException}
     * @param dbUpgrader the upgrader to get the info
     * @param connection the connection to invoke the jdbc
     * @throws SQLException If encounter any exception
     */
    void upgrade(DbUpgrader dbUpgrader, Connection connection) throws SQLException;
}
