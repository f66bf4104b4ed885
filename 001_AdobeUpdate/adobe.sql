-- Database, user and table that DBOps reads and writes. Safe to load again.
CREATE DATABASE IF NOT EXISTS adobe;
CREATE USER IF NOT EXISTS 'adobe'@'localhost' IDENTIFIED BY 'password';
GRANT ALL PRIVILEGES ON adobe.* TO 'adobe'@'localhost';
-- No key: a revised bulletin keeps its id with a later date.
CREATE TABLE IF NOT EXISTS adobe.bulletin (
	bulletin_id VARCHAR(64) NOT NULL,
	reader CHAR(1),
	acrobat CHAR(1),
	flash CHAR(1),
	acndate DATETIME NOT NULL
);
