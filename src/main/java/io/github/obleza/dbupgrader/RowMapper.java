package io.github.obleza.dbupgrader;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The functional interface to map a row to an instance.
 * @param <T> The target type to map
 */
@FunctionalInterface
public interface RowMapper<T> {

    /**
     * Map the current row to an instance.
     * The invoker is responsible to invoke the method {@link ResultSet#next()}.
     * The method {@link ResultSet#close()} is not allowed to be invoked here.
     * @param resultSet the result set.
     * @return an instance.
     * @throws SQLException jdbc exceptions.
     */
    T mapRow(ResultSet resultSet) throws SQLException;
}
